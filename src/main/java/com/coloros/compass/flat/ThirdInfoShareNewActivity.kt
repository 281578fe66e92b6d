/*
 * Builds a scrolling information page entirely in code: onCreate styles the toolbar, widens side
 * margins on large screens, then empties the container and fills it with a fixed sequence of text
 * views and spacers. addTextView applies shared styling and then hands each view to a callback.
 * The callback sets either colon-highlighted plain text or HTML parsed by setSpannedText.
 * setSpannedText tints bold runs and replaces URL spans with ClickableLinkSpan instances whose
 * taps reach openLink. Spacer heights are given in dp and converted by dpToPx, and the companion's
 * launch starts the activity with extra flexible-window options.
 */
package com.coloros.compass.flat

import app.altitude.DeviceUtils
import app.altitude.ScreenUtils
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import com.coui.appcompat.textview.COUITextView
import responsive.ui.ResponsiveUIUtils
import span.ClickableLinkSpan
import theme.ThemeColorUtils
import app.window.ResourceUtils
import app.window.StatusBarUtils

/**
 * Relies on BaseActivity for isFreeformMode and setFlexibleBackgroundColor.
 */
class ThirdInfoShareNewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_info_share_new)
        StatusBarUtils.setTransparentStatusBar(this)
        setupToolbar()

        val scrollView = findViewById<ScrollView>(R.id.scrollview_container)
        // True on an unfolded device or a tablet, and only then can the side margins below be
        // applied.
        val protectScrollView = ResponsiveUIUtils.obtainInstance().isUnfolded(CompassApplication.getInstance()) || ScreenUtils.isTablet(CompassApplication.getInstance())
        // Both margins come from R.dimen.dimens_85dp in pixels, but not in a flexible window or
        // freeform mode.
        if (protectScrollView && !FlexibleWrapperWindowManager.isFlexibleActivity(resources.configuration) && !isFreeformMode()) {
            val layoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
            val margin = CompassApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dimens_85dp)
            layoutParams.setMargins(margin, 0, margin, 0)
        }

        val container = findViewById<LinearLayoutCompat>(R.id.container)
        // Drops any children inflated from the layout, so the page holds only the views built
        // below.
        container.removeAllViews()
        populateContent(container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The result still comes from super, whether or not the item was home.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the last two paragraphs pass openLink; links in other strings get no handler, so
     * tapping them does nothing.
     */
    private fun populateContent(container: LinearLayoutCompat) {
        addSpacer(container, 12f)
        addTextView(container) {
            setSpannedText(it, R.string.collect_person_info_new_00, arrayOf("2023年08月22日"))
        }
        addSpacer(container, 4f)
        addTextView(container) {
            setSpannedText(it, R.string.third_info_new_01, emptyArray())
        }
        addLayoutSpacer(container)
        addTextView(container) {
            it.text = highlightColon(ResourceUtils.getString(R.string.third_info_new_02))
        }
        addEntry(container, R.string.third_info_new_03_fixed, true)
        addEntry(container, R.string.third_info_new_04, true)
        addEntry(container, R.string.third_info_new_05, true)
        addEntry(container, R.string.third_info_new_06, true)
        addEntry(container, R.string.third_info_new_07, true)
        addEntry(container, R.string.third_info_new_08)
        addSpacer(container, 8f)
        addTextView(container) {
            setSpannedText(it, R.string.third_info_new_09, emptyArray(), ::openLink)
        }
        addSpacer(container, 8f)
        addTextView(container) {
            setSpannedText(it, R.string.third_info_new_10, emptyArray(), ::openLink)
        }
        addSpacer(container, 32f)
    }

    /**
     * Labels are shown as plain text with the colon split, with no HTML parsing, while other
     * entries go through setSpannedText.
     */
    fun addEntry(container: LinearLayoutCompat, @StringRes resId: Int, isLabel: Boolean = false): LinearLayoutCompat {
        addSpacer(container, 8f)
        addTextView(container) {
            if (isLabel) {
                it.text = highlightColon(ResourceUtils.getString(resId))
            } else {
                setSpannedText(it, resId, emptyArray())
            }
        }
        return container
    }

    private fun TextView.setPrimaryTextColor() {
        setTextColor(resources.getColor(R.color.coui_color_label_primary))
    }

    // Colors the part before the full-width colon as primary text and the rest as secondary text.
    fun highlightColon(text: String): SpannableString {
        val spannable = SpannableString(text)
        // Example: "Name：x" gives index 4, so 0..4 is primary and 4..6, colon included, is
        // secondary.
        val index = text.indexOf("：")
        // With no colon the text is returned unstyled and keeps the primary color addTextView
        // already set.
        if (index != -1) {
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.coui_color_label_primary)),
                0,
                index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val secondaryColor = resources.getColor(R.color.coui_color_label_secondary)
            spannable.setSpan(
                ForegroundColorSpan(secondaryColor),
                index,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun addLayoutSpacer(container: LinearLayoutCompat): LinearLayoutCompat {
        // Screen size class 1 gets a 24 dp gap and every other class gets 30 dp.
        return if (DeviceUtils.getScreenSizeClass() == 1) {
            addSpacer(container, 24f)
        } else {
            addSpacer(container, 30f)
        }
    }

    private fun addSpacer(
        container: LinearLayoutCompat,
        height: Float
    ): LinearLayoutCompat {
        val spacer = View(container.context)
        // Width is 1 px and the height is truncated, so at density 2.75, 30 dp becomes 82.5 and
        // then 82 px.
        spacer.layoutParams = ViewGroup.LayoutParams(1, dpToPx(height).toInt())
        container.addView(spacer)
        return container
    }

    private fun addTextView(
        container: LinearLayoutCompat,
        customize: (TextView) -> Unit
    ): LinearLayoutCompat {
        val textView = COUITextView(container.context)
        // -1 and -2 are match_parent width and wrap_content height.
        textView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        textView.gravity = 8388611
        textView.textSize = 14f
        textView.setPrimaryTextColor()
        textView.includeFontPadding = false
        // Runs after the defaults, so the callback's text and any color it sets win, and runs
        // before the view is attached.
        customize(textView)
        container.addView(textView)
        return container
    }

    private fun setSpannedText(
        textView: TextView,
        @StringRes resId: Int,
        args: Array<String>,
        onLinkClick: ((String) -> Unit)? = null
    ) {
        // Spans are added and removed in place later, so the parsed result must be a
        // SpannableStringBuilder or the cast throws.
        val htmlText = HtmlCompat.fromHtml(getString(resId, *args), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) as SpannableStringBuilder
        // Bold text is tinted with the primary color, skipping any clickable parts inside it.
        val boldSpans = htmlText.getSpans(0, htmlText.length, StyleSpan::class.java)
            .filter { it.style == Typeface.BOLD }
        // Runs before the URL swap, so the clickable spans found here are the URLSpans produced by
        // the HTML parse.
        boldSpans.forEach { span ->
            val start = htmlText.getSpanStart(span)
            val end = htmlText.getSpanEnd(span)
            val flags = htmlText.getSpanFlags(span)
            val primaryColorSpan = ForegroundColorSpan(textView.resources.getColor(R.color.coui_color_label_primary))
            // Returns every clickable span that overlaps the bold range.
            val clickableSpans = htmlText.getSpans(start, end, ClickableSpan::class.java)
            if (clickableSpans.isEmpty()) {
                htmlText.setSpan(primaryColorSpan, start, end, flags)
            } else {
                // Each gap between links, in text order, gets its own copy of the primary color
                // span and the link ranges are left to the link span's own color. For example,
                // bold over 0..20 with one link at 5..10 is tinted at 0..5 and 10..20.
                var currentStart = start
                for (clickableSpan in clickableSpans.sortedBy { htmlText.getSpanStart(it) }) {
                    val clickableStart = htmlText.getSpanStart(clickableSpan)
                    // A new span object is needed each time, because setting an already attached
                    // span again moves it instead of adding a copy.
                    htmlText.setSpan(ForegroundColorSpan(primaryColorSpan.foregroundColor), currentStart, clickableStart, flags)
                    currentStart = htmlText.getSpanEnd(clickableSpan)
                }
                // The original span object is used once, for the tail after the last link.
                htmlText.setSpan(primaryColorSpan, currentStart, end, flags)
            }
        }

        val urlSpans = htmlText.getSpans(0, htmlText.length, URLSpan::class.java)
        // getSpans returns a copy, so removing spans inside this loop does not disturb the
        // iteration.
        urlSpans.forEach { urlSpan ->
            val start = htmlText.getSpanStart(urlSpan)
            val end = htmlText.getSpanEnd(urlSpan)
            val flags = htmlText.getSpanFlags(urlSpan)
            val linkSpan = ClickableLinkSpan(textView.context).apply {
                setOnSpanClickListener {
                    // When no handler was passed, the tap is ignored.
                    onLinkClick?.invoke(urlSpan.url)
                }
            }
            // The replacement takes the same range and flags, so the link styling lands exactly
            // where the anchor was.
            htmlText.removeSpan(urlSpan)
            htmlText.setSpan(linkSpan, start, end, flags)
        }

        // Appends rather than replaces, so calling this twice on one view would concatenate both
        // texts.
        textView.append(htmlText)
        // Without a link movement method the clickable spans would never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openLink(link: String) {
        // Any failure, such as no app able to handle the URI, is swallowed and the tap has no
        // effect.
        runCatching {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
        }
    }

    /**
     * Scales by the display density, so at density 2.0, 12 dp gives 24.0 px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    private fun setupToolbar() {
        setFlexibleBackgroundColor()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle)
        toolbar.setTitleTextColor(ThemeColorUtils.getAttrColor(this, R.attr.couiPrimaryTextColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Set after the action bar, which clears the toolbar's title when it hides its own.
        toolbar.setTitle(R.string.shared_list)

        val layoutDirection = resources.configuration.layoutDirection
        val backDrawable = resources.getDrawable(R.drawable.color_back_arrow_white)
        // The arrow is auto-mirrored and installed only for right-to-left layouts; otherwise the
        // icon is left as the action bar setup made it.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL && backDrawable != null) {
            backDrawable.isAutoMirrored = true
            toolbar.navigationIcon = backDrawable
        }
    }

    companion object {
        /**
         * Starts the activity as a flexible activity, not as a descendant, at the position
         * FlexibleWrapperWindowManager reports.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ThirdInfoShareNewActivity::class.java)
            val options = ActivityOptions.makeBasic()
            val optionsBundle = Bundle()
            optionsBundle.putBoolean("androidx.activity.StartFlexibleActivity", true)
            optionsBundle.putBoolean("androidx.activity.FlexibleDescendant", false)
            optionsBundle.putInt("androidx.activity.FlexiblePosition", FlexibleWrapperWindowManager.getPosition())
            // The bundle returned here, with the flexible flags merged in, is what startActivity
            // receives.
            val launchOptions = FlexibleWrapperWindowManager.getInstance().setExtraBundle(options, optionsBundle)
            context.startActivity(intent, launchOptions)
        }
    }
}
