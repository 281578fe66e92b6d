/*
 * Shows the about screen: a toolbar with back navigation, the app version line, and buttons for
 * the privacy statement and the open-source licenses. onCreate inflates the binding and then calls
 * setupViews, which sets the flexible-window background, adds side margins on wide layouts and
 * sets up the toolbar and buttons. Clicks arrive in onClick, which ignores taps that come too soon
 * after an accepted one and dispatches by view id. The privacy statement opens in another package
 * through an implicit intent, and the companion start launches this screen with flexible-window
 * options.
 */
package com.coloros.compass.flat

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.altitude.DeviceUtils
import app.altitude.StatsReporter
import app.altitude.Logger
import app.altitude.ScreenUtils
import app.resid.DimenIds
import app.resid.DrawableIds
import app.resid.StringIds
import app.resid.ViewIds
import app.window.StatusBarUtils
import app.binding.ActivityAboutBinding
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import theme.ThemeColorUtils
import responsive.ui.ResponsiveUIUtils

class AboutActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var lastClickTime: Long = 0
    lateinit var binding: ActivityAboutBinding
    @JvmField
    val STATEMENT_ACTIVITY_NAME =
        "com.coloros.bootreg.activity.statementpage"
    @JvmField
    val STATEMENT_INTENT_FLAG_KEY = "statement_intent_flag"
    @JvmField
    val BOOTREG_PACKAGE_NAME = "com.coloros.bootreg"
    @JvmField
    var CLICK_INTERVAL_MS = 300

    override fun isFlexibleActivity(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before setupViews runs, because every step there reads its
        // views.
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setTransparentStatusBar(this)
        setupViews()
    }

    fun setupViews() {
        setFlexibleBackgroundColor()
        val curResponsiveUIConfig = ResponsiveUIUtils.obtainInstance().isUnfolded(this)
        // Side margins apply only on unfolded or tablet screens, and then only when the flexible
        // layout does not fit and no freeform window is shown; the card gets 85dp left and right
        // and 10dp on top.
        if (curResponsiveUIConfig || ScreenUtils.isTablet(CompassApplication.getInstance())
        ) {
            if (!FlexibleWrapperWindowManager.isFlexibleActivitySuitable(resources.configuration) && !isFreeformMode()
            ) {
                val lp = binding.card.layoutParams as ConstraintLayout.LayoutParams
                val margin = CompassApplication.getInstance()
                    .getResources().getDimensionPixelSize(DimenIds.dimens_85dp)
                lp.setMargins(
                    margin,
                    (CompassApplication.getInstance()
                        .getResources().getDimensionPixelSize(DimenIds.dimens_10dp)),
                    margin,
                    0
                )
            }
        }
        binding.toolbar.setTitleTextColor(
            ThemeColorUtils.getAttrColor(
                this,
                R.attr.couiPrimaryTextColor
            )
        )
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        // Set after the action bar, which clears the toolbar's title when it hides its own.
        binding.toolbar.setTitle(StringIds.about_compass)
        val direction: Int = getResources().getConfiguration().getLayoutDirection()
        // The custom arrow is installed only for right-to-left layouts, with auto-mirroring on;
        // left-to-right layouts keep the toolbar's default navigation icon.
        val upArrow = getResources().getDrawable(DrawableIds.color_back_arrow_white)
        if (direction == View.LAYOUT_DIRECTION_RTL && upArrow != null) {
            upArrow.setAutoMirrored(true)
            binding.toolbar.setNavigationIcon(upArrow)
        }
        binding.appVersion.setText(
            (getString(StringIds.compass_version)).toString() + " " + DeviceUtils.getAppVersionName(
                this
            )
        )
        binding.btnPrivacyStatements.setOnClickListener(this::onClick)
        // The privacy button's visibility and the wider padding on both buttons (34dp horizontal,
        // 17dp vertical) depend on the same DeviceUtils.isCheckDisabled result.
        binding.btnPrivacyStatements.setVisibility(if (DeviceUtils.isCheckDisabled()) View.VISIBLE else View.GONE)
        if (DeviceUtils.isCheckDisabled()) {
            val topBottom = this.getResources().getDimension(DimenIds.dp_17).toInt()
            val leftRight = this.getResources().getDimension(DimenIds.dp_34).toInt()
            binding.btnPrivacyStatements.setPadding(leftRight, topBottom, leftRight, topBottom)
            binding.btnOpenSourceLicense.setPadding(leftRight, topBottom, leftRight, topBottom)
        }
        binding.btnOpenSourceLicense.setOnClickListener(this::onClick)
    }

    fun openPrivacyStatement() {
        // Any exception from the stats report or the launch, such as no activity in the target
        // package handling the action, is logged and the screen stays open.
        try {
            applicationContext?.let {
                StatsReporter.reportSettingClick(
                    "event_key_setting_user_privacy",
                    it
                )
            }
            val intent = Intent(STATEMENT_ACTIVITY_NAME)
            intent.setPackage(BOOTREG_PACKAGE_NAME)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(STATEMENT_INTENT_FLAG_KEY, 2)
            startActivity(intent)
        } catch (e: Exception) {
            Logger.error("AboutActivity", "e:" + e.message)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home finishes this activity, but the superclass result is still returned for every
            // item.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        // Example with the 300 ms gap: after an accepted click at 1000, a click at 1250 gives 250
        // and is ignored, and one at 1301 gives 301 and is handled. lastClickTime is updated for
        // each accepted click, even on a view that matches neither id.
        if (SystemClock.uptimeMillis() - lastClickTime > CLICK_INTERVAL_MS) {
            val id = view?.id
            if (id == ViewIds.btn_privacy_statements) {
                openPrivacyStatement()
            } else if (id == ViewIds.btn_open_source_license) {
                applicationContext?.let {
                    StatsReporter.reportSettingClick(
                        "event_key_setting_open_source",
                        it
                    )
                }
                startActivity(Intent(this, OpenSourceActivity::class.java))
            }
            lastClickTime = SystemClock.uptimeMillis()
        }
    }

    companion object {
        /**
         * Always passes the flexible-window option bundle, with the position taken from
         * FlexibleWrapperWindowManager.position, whatever the caller's current configuration.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            val options = ActivityOptions.makeBasic()
            val optionsBundle = Bundle()
            optionsBundle.putBoolean(
                "androidx.activity.StartFlexibleActivity",
                true
            )
            optionsBundle.putBoolean("androidx.activity.FlexibleDescendant", false)
            optionsBundle.putInt(
                "androidx.activity.FlexiblePosition",
                FlexibleWrapperWindowManager.position
            )
            context.startActivity(
                intent,
                FlexibleWrapperWindowManager.getInstance()
                    .setExtraBundle(options, optionsBundle)
            )
        }
    }
}
