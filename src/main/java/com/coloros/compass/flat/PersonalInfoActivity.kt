/*
 * Builds a privacy-policy screen in code by appending title, body and spacer views to one
 * LinearLayoutCompat container. String resources are chosen by DeviceUtils checks, pressure-sensor
 * availability and screen size class. Body text is parsed from HTML resources by appendHtml, which
 * recolors bold runs and turns links into spans that pass the clicked URL to a per-section
 * callback; the callback may open another screen, a web page or a system page. One link in the
 * intro calls saveAsFile, which gathers the text of every container child and writes it as a
 * plain-text Downloads item on an IO coroutine, then offers a snack bar action to view it. The
 * coroutine scope lives until onDestroy, and setupToolbar must run before the sections are built
 * because it sets the flag the sensor section reads.
 */
package com.coloros.compass.flat

import android.app.ActivityOptions
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.HtmlCompat

import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import com.coui.appcompat.snackbar.COUISnackBar

import app.binding.PersonalInfoBinding

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import app.resid.DimenIds
import app.resid.DrawableIds
import app.resid.StringIds
import app.resid.ViewIds

import app.window.StatusBarUtils

import app.altitude.AltitudeManager
import app.altitude.DeviceUtils
import app.altitude.Logger

import span.ClickableLinkSpan

import java.io.ByteArrayInputStream
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds only three fields: the view binding, the sensor flag and the coroutine scope. Every view
 * shown is rebuilt on each onCreate.
 */
class PersonalInfoActivity : BaseActivity() {

    /**
     * Main-dispatcher scope created on first use. Only saveAsFile launches into it, and that
     * launch switches to IO itself.
     */
    private val scope by lazy { MainScope() + CoroutineName("PrivacyPolicy") }
    /**
     * Set once in setupToolbar and read only by addPolicy32Section to pick between the two sensor
     * summaries, so it stays false if the sections are ever built before setupToolbar.
     */
    private var pressureSupported = false
    private lateinit var binding: PersonalInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setTransparentStatusBar(this)
        setupToolbar()
        // The container is looked up by id rather than through the binding. Clearing it leaves
        // only generated views, which saveAsFile relies on when it treats every non-TextView child
        // as a separator.
        val card = findViewById<LinearLayoutCompat>(ViewIds.container)
        card.removeAllViews()
        // Runs after setupToolbar, so pressureSupported already holds the sensor result.
        populateSections(card)
    }

    override fun onDestroy() {
        // A save still running ends with the screen.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Calls the section builders in display order. Each builder only appends, so reordering these
     * calls reorders the page. The two closing blocks pick their text with the same nested
     * DeviceUtils checks used in addVersionSection.
     */
    private fun populateSections(card: LinearLayoutCompat) {
        addIntroSection(card)
        addVersionSection(card)
        addMainSection(card)
        addPolicy23Section(card)
        addPolicy26Section(card)
        addPolicy30Section(card)
        addPolicy32Section(card)
        addPolicy34Section(card)
        addSmallSpacer(card)
        // Links in this text open the clicked URL with ACTION_VIEW, and runCatching swallows the
        // failure when no app handles it. The branch under isOnePlusSupported passes a null
        // callback, so its links do nothing when tapped.
        addBodyView(card) {
            if (DeviceUtils.isRealme()) {
                appendHtml(it, StringIds.privacy_policy_36_realme, emptyArray()) { url ->
                    runCatching { startActivity(Intent("android.intent.action.VIEW", Uri.parse(url))) }
                }
            } else if (DeviceUtils.isOnePlus()) {
                if (DeviceUtils.isOnePlusSupported(this@PersonalInfoActivity)) {
                    appendHtml(it, StringIds.privacy_policy_36_oplus, emptyArray(), null)
                } else {
                    appendHtml(it, StringIds.privacy_policy_36_oppo, emptyArray()) { url ->
                        runCatching { startActivity(Intent("android.intent.action.VIEW", Uri.parse(url))) }
                    }
                }
            } else {
                appendHtml(it, StringIds.privacy_policy_36_oppo, emptyArray()) { url ->
                    runCatching { startActivity(Intent("android.intent.action.VIEW", Uri.parse(url))) }
                }
            }
        }
        addSmallSpacer(card)
        // Every branch here passes a null callback, so any links in these texts stay inert.
        addBodyView(card) {
            if (DeviceUtils.isRealme()) {
                appendHtml(it, StringIds.privacy_policy_37_realme, emptyArray(), null)
            } else if (DeviceUtils.isOnePlus()) {
                if (DeviceUtils.isOnePlusSupported(this@PersonalInfoActivity)) {
                    appendHtml(it, StringIds.privacy_policy_37_oplus_new, emptyArray(), null)
                } else {
                    appendHtml(it, StringIds.privacy_policy_37_oppo_new, emptyArray(), null)
                }
            } else {
                appendHtml(it, StringIds.privacy_policy_37_oppo_new, emptyArray(), null)
            }
        }
        // Bottom padding after the last section, fixed at 32dp whatever the screen size class.
        addSpacer(card, 32.0f)
    }

    private fun setupToolbar() {
        // Read here because this method runs before populateSections, which needs the value in
        // addPolicy32Section.
        pressureSupported = AltitudeManager.getInstance().isPressureSensorAvailable()
        setFlexibleBackgroundColor()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val layoutDirection = resources.configuration.layoutDirection
        val drawable = resources.getDrawable(DrawableIds.color_back_arrow_white)
        // Layout direction 1 is right-to-left. Only then is the navigation icon replaced with the
        // auto-mirrored arrow; left-to-right keeps the icon the toolbar already has.
        if (layoutDirection == 1 && drawable != null) {
            drawable.isAutoMirrored = true
            binding.toolbar.navigationIcon = drawable
        }
    }

    private fun addIntroSection(card: LinearLayoutCompat) {
        addSpacer(card, 16.0f)
        // Centers the text and makes it bold. addTitleView already applies the 16sp title size, so
        // setTitleSize here sets the same value again.
        addTitleView(card) {
            centerText(it)
            makeBold(it)
            setTitleSize(it)
            appendText(it, StringIds.privacy_policy_00)
        }
        addSpacer(card, 24.0f)
        addBodyView(card) {
            // The two fixed update dates are reformatted for the current locale and then passed to
            // the HTML resource as its two format arguments.
            val updateDate01 = formatDate("2024年07月22日")
            val updateDate02 = formatDate("2024年09月20日")
            appendHtml(
                it,
                StringIds.privacy_policy_01,
                arrayOf(updateDate01, updateDate02)
            ) {
                // Every link in this text starts the save, whatever its URL. The container is
                // passed so the save reads all sections present at click time, not just the ones
                // built so far.
                saveAsFile(card)
            }
            // Adds extra space between lines on top of the normal line height; see
            // setLineSpacingFactor for how the amount is scaled.
            setLineSpacingFactor(it, 8.0f)
        }
    }

    private fun addVersionSection(card: LinearLayoutCompat) {
        addMediumSpacer(card)
        // addPlainText adds its own small spacer before the text, so no spacer call is needed
        // here.
        addPlainText(card, StringIds.version_update_tips)
        addBodyView(card) {
            appendHtml(it, StringIds.version_update_text_new_01, emptyArray(), null)
        }
        addSmallSpacer(card)
        addBodyView(card) {
            if (DeviceUtils.isRealme()) {
                appendHtml(it, StringIds.privacy_policy_02_realme, emptyArray(), null)
            } else if (DeviceUtils.isOnePlus()) {
                if (DeviceUtils.isOnePlusSupported(this@PersonalInfoActivity)) {
                    appendHtml(it, StringIds.privacy_policy_02_oplus_new, emptyArray(), null)
                } else {
                    appendHtml(it, StringIds.privacy_policy_02_oppo_new, emptyArray(), null)
                }
            } else {
                appendHtml(it, StringIds.privacy_policy_02_oppo_new, emptyArray(), null)
            }
        }
        addPlainText(card, StringIds.privacy_policy_03)
        addPlainText(card, StringIds.privacy_policy_04)
    }

    private fun addMainSection(card: LinearLayoutCompat) {
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_05)
        }
        addTightSpacer(card)
        addBodyView(card) {
            // The URL is ignored, so any link in this text opens CollectPersonalInfoNewActivity.
            appendHtml(it, StringIds.privacy_policy_06, emptyArray()) { url ->
                CollectPersonalInfoNewActivity.start(this@PersonalInfoActivity)
            }
        }
        addBodyView(card) {
            appendHtml(it, StringIds.privacy_policy_06_01, emptyArray(), null)
        }
        addPlainText(card, StringIds.privacy_policy_07)
        addPlainText(card, StringIds.privacy_policy_08)
        addPlainText(card, StringIds.privacy_policy_09)
        addMidSpacer(card)
        addBodyView(card) {
            appendText(it, StringIds.privacy_policy_10)
        }
        addSummaryView(card, StringIds.privacy_policy_11)
        addSummaryView(card, StringIds.privacy_policy_12)
        addMidSpacer(card)
        addBodyView(card) {
            appendText(it, StringIds.privacy_policy_13)
        }
        addSummaryView(card, StringIds.privacy_policy_14)
        addMidSpacer(card)
        addBodyView(card) {
            appendText(it, StringIds.privacy_policy_15)
        }
        addSummaryView(card, StringIds.privacy_policy_16_03)
        addTightSpacer(card)
        addBodyView(card) {
            appendHtml(it, StringIds.privacy_policy_17_new_02, emptyArray(), null)
        }
        addMidSpacer(card)
        addBodyView(card) {
            appendText(it, StringIds.privacy_policy_18)
        }
        addSummaryView(card, StringIds.privacy_policy_19_new)
        addMidSpacer(card)
        addBodyView(card) {
            appendText(it, StringIds.privacy_policy_20)
        }
        addSummaryView(card, StringIds.privacy_policy_21)
        addPlainText(card, StringIds.privacy_policy_new_22_02)
        addSmallSpacer(card)
        addPlainText(card, StringIds.privacy_policy_new_22_03)
    }

    private fun addPolicy23Section(card: LinearLayoutCompat) {
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_23)
        }
        addTightSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_24)
        }
        addSummaryView(card, StringIds.privacy_policy_25_02)
    }

    private fun addPolicy26Section(card: LinearLayoutCompat) {
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_26)
        }
        addTightSpacer(card)
        addBodyView(card) {
            // The URL is ignored, so any link in this text opens ThirdInfoShareNewActivity.
            appendHtml(it, StringIds.privacy_policy_27_02, emptyArray()) { url ->
                ThirdInfoShareNewActivity.launch(this@PersonalInfoActivity)
            }
        }
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_28)
        }
        addSummaryView(card, StringIds.privacy_policy_29)
    }

    private fun addPolicy30Section(card: LinearLayoutCompat) {
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_30)
        }
        addSummaryView(card, StringIds.privacy_policy_31_summay)
        addPlainText(card, StringIds.privacy_policy_31_02)
    }

    private fun addPolicy32Section(card: LinearLayoutCompat) {
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_32)
        }
        // Shows the summary variant for devices with a pressure sensor only when setupToolbar
        // found one.
        if (pressureSupported) {
            addSummaryView(card, StringIds.privacy_policy_33_have_presure)
        } else {
            addSummaryView(card, StringIds.privacy_policy_33)
        }
    }

    private fun addPolicy34Section(card: LinearLayoutCompat) {
        addLargeSpacer(card)
        addTitleView(card) {
            makeBold(it)
            appendText(it, StringIds.privacy_policy_34)
        }
        addTightSpacer(card)
        addBodyView(card) {
            // Any link here starts a page in another package by explicit action and package name.
            // Extra statement_intent_flag 2 is passed through as is.
            appendHtml(it, StringIds.privacy_policy_35, emptyArray()) { url ->
                runCatching {
                    val intent = Intent("com.coloros.bootreg.activity.statementpage")
                    intent.setPackage("com.coloros.bootreg")
                    // An existing top instance of the statement page is reused. Failures such as a
                    // missing package are swallowed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("statement_intent_flag", 2)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Screen size class 1 gives 16dp; every other class gives 36dp.
     */
    private fun addMidSpacer(card: LinearLayoutCompat): LinearLayoutCompat {
        return if (DeviceUtils.getScreenSizeClass() == 1) {
            addSpacer(card, 16.0f)
        } else {
            addSpacer(card, 36.0f)
        }
    }

    /**
     * Creates a full-width, wrap-height TextView (-1 and -2 are MATCH_PARENT and WRAP_CONTENT,
     * 8388611 is Gravity.START) with 16sp primary-color text and no font padding. setup runs
     * before the view is added, so it can override these defaults, as addIntroSection does by
     * centering.
     */
    private fun addTitleView(
        container: LinearLayoutCompat,
        setup: (TextView) -> Unit
    ): LinearLayoutCompat {
        val textView = TextView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            gravity = 8388611
            setTitleSize(this)
            setTextPrimaryColor(this)
            includeFontPadding = false
        }
        setup(textView)
        container.addView(textView)
        return container
    }

    /**
     * Adds a small spacer, then an HTML body with no arguments and no link callback. The explicit
     * Function1 object behaves exactly like the lambdas passed elsewhere.
     */
    private fun addPlainText(container: LinearLayoutCompat, textRes: Int): LinearLayoutCompat {
        addSmallSpacer(container)
        return addBodyView(container, object : Function1<TextView, Unit> {
            override fun invoke(textView: TextView) {
                appendHtml(textView, textRes, emptyArray(), null)
            }
        })
    }

    /**
     * Same as addPlainText except that it adds the tight spacer instead of the small one.
     */
    private fun addSummaryView(container: LinearLayoutCompat, textRes: Int): LinearLayoutCompat {
        addTightSpacer(container)
        addBodyView(container) {
            appendHtml(it, textRes, emptyArray(), null)
        }
        return container
    }

    /**
     * Same defaults as addTitleView except for the 14sp body size. The setup callback runs before
     * the view is attached.
     */
    private fun addBodyView(
        container: LinearLayoutCompat,
        setup: (TextView) -> Unit
    ): LinearLayoutCompat {
        val textView = TextView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            gravity = 8388611
            textSize = 14.0f
            setTextPrimaryColor(this)
            includeFontPadding = false
        }
        setup(textView)
        container.addView(textView)
        return container
    }

    /**
     * The URL is read from the original span only when a tap happens. A null callback makes the
     * tap do nothing.
     */
    private fun dispatchLinkClick(callback: ((String) -> Unit)?, span: URLSpan) {
        if (callback != null) {
            val url = span.url
            callback.invoke(url)
        }
    }

    // Bold parts get the primary label color, except where clickable spans lie inside them;
    // links are swapped for spans that report the clicked URL to the callback.
    private fun appendHtml(
        textView: TextView,
        textRes: Int,
        args: Array<out String>,
        clickCallback: ((String) -> Unit)?
    ) {
        // Arguments are substituted by getString before HTML parsing, so they become part of the
        // markup. Flag 0 is legacy mode. The cast throws ClassCastException if the parser returns
        // any other Spanned type.
        val fromHtml = HtmlCompat.fromHtml(getString(textRes, *args), 0, null, null) as SpannableStringBuilder
        val boldSpans = fromHtml.getSpans(0, fromHtml.length, StyleSpan::class.java)
        // Only spans with style 1 (Typeface.BOLD) are collected; italic and bold-italic runs keep
        // their original color.
        val boldList = ArrayList<StyleSpan>()
        for (span in boldSpans) {
            if (span.style == 1) {
                boldList.add(span)
            }
        }
        for (span in boldList) {
            val start = fromHtml.getSpanStart(span)
            val end = fromHtml.getSpanEnd(span)
            val flags = fromHtml.getSpanFlags(span)
            val highlightSpan = ForegroundColorSpan(
                textView.resources.getColor(R.color.coui_color_label_primary)
            )
            // Returns clickable spans overlapping the bold range. URLSpan is a ClickableSpan, and
            // links are not replaced until after this loop, so HTML links are found here.
            val clickSpans = fromHtml.getSpans(start, end, ClickableSpan::class.java)
            if (clickSpans.isEmpty()) {
                fromHtml.setSpan(highlightSpan, start, end, flags)
            } else {
                // Each gap between links, in text order, gets its own copy of the color span, since
                // setSpan on the same object would move it. For example, bold 0..20 with a link at
                // 5..9 is colored at 0..5 and 9..20.
                var cursor = start
                for (clickSpan in clickSpans.sortedBy { fromHtml.getSpanStart(it) }) {
                    val clickStart = fromHtml.getSpanStart(clickSpan)
                    val clickEnd = fromHtml.getSpanEnd(clickSpan)
                    fromHtml.setSpan(ForegroundColorSpan(highlightSpan.foregroundColor), cursor, clickStart, flags)
                    cursor = clickEnd
                }
                // The original span object covers the tail after the last link. If a link ends
                // exactly at the bold end, this range is empty.
                fromHtml.setSpan(highlightSpan, cursor, end, flags)
            }
        }
        // Runs after the coloring pass, and each replacement span keeps the original start, end
        // and flags. The listener captures the removed URLSpan, so its URL is still available when
        // a tap happens.
        val urlSpans = fromHtml.getSpans(0, fromHtml.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = fromHtml.getSpanStart(span)
            val end = fromHtml.getSpanEnd(span)
            val flags = fromHtml.getSpanFlags(span)
            val clickableSpan = ClickableLinkSpan(textView.context).apply {
                setOnSpanClickListener {
                    dispatchLinkClick(clickCallback, span)
                }
            }
            fromHtml.removeSpan(span)
            fromHtml.setSpan(clickableSpan, start, end, flags)
        }
        textView.append(fromHtml)
        // Without LinkMovementMethod, the clickable spans would not receive taps. append keeps any
        // text already in the view.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Parses with a default-locale pattern matching the input. Any exception, or a null parse
     * result, returns the input unchanged. The country comes from the first configured locale: CN
     * and HK get the medium style (2) in the default locale, TW gets a spaced pattern, and every
     * other country gets the English medium style.
     */
    private fun formatDate(value: String): String {
        var formatted = value
        runCatching {
            val parsedDate = SimpleDateFormat("yyyy年MM月dd日").parse(value) ?: return@runCatching
            val country = resources.configuration.locales.get(0).country
            formatted = when (country) {
                "CN" -> DateFormat.getDateInstance(2, Locale.getDefault()).format(parsedDate)
                "HK" -> DateFormat.getDateInstance(2, Locale.getDefault()).format(parsedDate)
                "TW" -> SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.getDefault()).format(parsedDate)
                else -> DateFormat.getDateInstance(2, Locale.ENGLISH).format(parsedDate)
            }
        }
        return formatted
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like back. The item is still passed to super, and super's result is
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun centerText(textView: TextView) {
        // 17 is Gravity.CENTER, centering the text both ways.
        textView.gravity = 17
    }

    private fun makeBold(textView: TextView) {
        // Style 1 is Typeface.BOLD, derived from the view's current typeface.
        textView.typeface = Typeface.create(textView.typeface, 1)
    }

    /**
     * The spacer is 1px wide. Its height is converted from dp and truncated; for example, 16dp at
     * density 2.75 gives 44px.
     */
    private fun addSpacer(container: LinearLayoutCompat, heightDp: Float): LinearLayoutCompat {
        val spacer = View(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(1, dpToPx(heightDp).toInt())
        }
        container.addView(spacer)
        return container
    }

    /**
     * Screen size class 1 gives 24dp; every other class gives 36dp.
     */
    private fun addLargeSpacer(container: LinearLayoutCompat): LinearLayoutCompat {
        return if (DeviceUtils.getScreenSizeClass() == 1) {
            addSpacer(container, 24.0f)
        } else {
            addSpacer(container, 36.0f)
        }
    }

    /**
     * Screen size class 1 gives 24dp; every other class gives 30dp.
     */
    private fun addMediumSpacer(container: LinearLayoutCompat): LinearLayoutCompat {
        return if (DeviceUtils.getScreenSizeClass() == 1) {
            addSpacer(container, 24.0f)
        } else {
            addSpacer(container, 30.0f)
        }
    }

    /**
     * Screen size class 1 gives 8dp; every other class gives 20dp.
     */
    private fun addSmallSpacer(container: LinearLayoutCompat): LinearLayoutCompat {
        return if (DeviceUtils.getScreenSizeClass() == 1) {
            addSpacer(container, 8.0f)
        } else {
            addSpacer(container, 20.0f)
        }
    }

    /**
     * Screen size class 1 gives 8dp; every other class gives 14dp.
     */
    private fun addTightSpacer(container: LinearLayoutCompat): LinearLayoutCompat {
        return if (DeviceUtils.getScreenSizeClass() == 1) {
            addSpacer(container, 8.0f)
        } else {
            addSpacer(container, 14.0f)
        }
    }

    private fun dpToPx(dp: Float): Float {
        // Unit 1 is COMPLEX_UNIT_DIP, so the result is dp times display density, as a float.
        return TypedValue.applyDimension(1, dp, resources.displayMetrics)
    }

    /**
     * Extra spacing in pixels is factor × density × font scale, with multiplier 1. For example, 8
     * at density 3 and font scale 1.15 gives 27.6px, so the spacing grows with the user's text
     * size.
     */
    private fun setLineSpacingFactor(textView: TextView, factor: Float) {
        val fontScale = textView.resources.configuration.fontScale
        val density = textView.resources.displayMetrics.density
        textView.setLineSpacing(factor * density * fontScale, 1.0f)
    }

    /**
     * Reads the views on the main thread at click time; only the write moves to IO. Spans are
     * dropped once the buffer is turned into a string.
     */
    private fun saveAsFile(container: LinearLayoutCompat) {
        val stringBuffer = StringBuffer()
        val childCount = container.childCount
        // Text views contribute their text, every other child a blank-line separator.
        for (index in 0 until childCount) {
            val child = container.getChildAt(index)
            if (child is TextView) {
                stringBuffer.append(child.text)
            } else {
                stringBuffer.append("\n\n")
            }
        }
        // The buffer is complete before launch. Cancelling the scope in onDestroy can stop the
        // write partway.
        scope.launch(Dispatchers.IO) {
            saveToDownload(container, stringBuffer)
        }
    }

    // Replaces any earlier copy in Downloads with the current text, then shows a snack bar on the main thread.
    private suspend fun saveToDownload(container: LinearLayoutCompat, stringBuffer: StringBuffer) {
        // Any exception ends the save silently, with no snack bar.
        runCatching {
            val title = container.resources.getString(StringIds.privacy_policy_00)
            val where = "_display_name LIKE ? AND mime_type = ?"
            // The collection may give the stored name an extension, so the title is a prefix.
            val whereArgs = arrayOf("$title%", "text/plain")
            val database = container.context.contentResolver
            val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            database.delete(uri, where, whereArgs)
            val contentValues = ContentValues().apply {
                put("_display_name", title)
                put("mime_type", "text/plain")
                put("_display_name", title)
            }
            // A null insert result ends the save quietly, before any write and without the snack
            // bar.
            val itemUri = container.context.contentResolver.insert(uri, contentValues) ?: return@runCatching
            val outputStream = container.context.contentResolver.openOutputStream(itemUri)
            // If no stream opens, the inserted item stays empty, and the snack bar below is still
            // shown.
            if (outputStream != null) {
                // Kotlin's toByteArray encodes in UTF-8.
                val bytes = stringBuffer.toString().toByteArray()
                ByteArrayInputStream(bytes).use { inputStream ->
                    outputStream.use {
                        inputStream.copyTo(it)
                    }
                }
            }
            // The path is built from the public Downloads directory and the title rather than read
            // back from the provider, so it can differ from the name the collection stored.
            val filePath = "${downloadPath}${File.separator}$title.txt"
            Logger.debug("PersonalInfoActivity", "saveToDownload: filePath = $filePath")
            // The snack bar touches views, so it is shown from the main dispatcher.
            withContext(Dispatchers.Main) {
                showSaveSnackBar(container, filePath, itemUri)
            }
        }
    }

    private fun showSaveSnackBar(container: LinearLayoutCompat, filePath: String, uri: Uri) {
        // Orientation 2 is landscape. The larger margin applies only when the activity is in a
        // single window and not in landscape.
        val bottomMargin = if (
            !isInMultiWindowMode &&
            container.resources.configuration.orientation != 2
        ) {
            container.resources.getDimensionPixelOffset(DimenIds.dp_50)
        } else {
            container.resources.getDimensionPixelOffset(DimenIds.dimens_24dp)
        }
        val snackBar = COUISnackBar.make(
            container,
            getString(StringIds.save_to_file),
            5000,
            bottomMargin
        )
        snackBar.show()
        // The action first tries the file browser. If that fails, it opens the document picker at
        // the inserted item's URI.
        snackBar.setOnAction(getString(StringIds.to_check)) {
            if (!openFolder(filePath)) {
                openDocument(uri)
            }
        }
    }

    private fun setTitleSize(textView: TextView) {
        textView.textSize = 16.0f
    }

    private fun setTextPrimaryColor(textView: TextView) {
        textView.setTextColor(textView.resources.getColor(R.color.coui_color_label_primary))
    }

    private fun appendText(textView: TextView, textRes: Int, vararg args: String) {
        textView.append(getString(textRes, *args))
    }

    /**
     * Opens the system picker for openable plain-text documents, starting at the given URI.
     * 268435456 is FLAG_ACTIVITY_NEW_TASK. Any failure to start it is swallowed.
     */
    private fun openDocument(uri: Uri) {
        runCatching {
            val intent = Intent("android.intent.action.OPEN_DOCUMENT").apply {
                type = "text/plain"
                addCategory("android.intent.category.OPENABLE")
                putExtra("android.provider.extra.INITIAL_URI", uri)
                flags = 268435456
            }
            startActivity(intent)
        }
    }

    /**
     * Returns true only when startActivity did not throw. An empty path returns false without
     * trying. The browser receives the file's parent directory as CurrentDir, not the file itself.
     */
    private fun openFolder(directoryPath: String): Boolean {
        var opened = false
        if (directoryPath.isNotEmpty()) {
            runCatching {
                val parentPath = File(directoryPath).parent
                val intent = Intent("oppo.filemanager.intent.action.BROWSER_FILE").apply {
                    flags = 268435456
                    putExtra("CurrentDir", parentPath)
                }
                startActivity(intent)
                opened = true
            }
        }
        return opened
    }

    companion object {
        /**
         * Evaluated once, when the companion object is first initialized, not on each save.
         */
        private val downloadPath: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

        /**
         * Starts the activity with launch options that carry flexible-window keys. The position
         * comes from FlexibleWrapperWindowManager, and setExtraBundle merges the bundle into the
         * options passed to startActivity.
         */
        fun start(context: Context) {
            val intent = Intent(context, PersonalInfoActivity::class.java)
            val options = ActivityOptions.makeBasic()
            val bundle = Bundle().apply {
                putBoolean("androidx.activity.StartFlexibleActivity", true)
                putBoolean("androidx.activity.FlexibleDescendant", false)
                putInt("androidx.activity.FlexiblePosition", FlexibleWrapperWindowManager.getPosition())
            }
            val manager = FlexibleWrapperWindowManager.getInstance()
            context.startActivity(intent, manager.setExtraBundle(options, bundle))
        }
    }
}
