/*
 * Shows the screen listing the personal information the app collects. onCreate inflates the
 * layout, makes the status bar transparent and sets up the toolbar. On unfolded or tablet screens
 * it widens the side margins, then places a new CollectPersonalInfoFragment in the container.
 * setupToolbar must run after setContentView, because it looks the toolbar up in the inflated
 * layout. The companion start method reads the caller's configuration to decide between launching
 * with flexible-window options and a plain launch.
 */
package com.coloros.compass.flat

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.altitude.ScreenUtils
import app.resid.DimenIds
import app.resid.DrawableIds
import app.resid.LayoutIds
import app.resid.StringIds
import app.resid.StyleIds
import app.resid.ViewIds
import app.window.StatusBarUtils
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import com.coloros.compass.flat.R.attr as AttrIds
import responsive.ui.ResponsiveUIUtils
import theme.ThemeColorUtils

/**
 * Hosts the fragment that lists the personal information collected by the app.
 */
class CollectPersonalInfoNewActivity : BaseActivity() {
    /**
     * Assigned in onCreate just before the fragment transaction; being lateinit, reading it before
     * onCreate runs throws.
     */
    lateinit var collectPersionalinfoFragment: CollectPersonalInfoFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_collect_personal_info_new)
        StatusBarUtils.setTransparentStatusBar(this)

        setupToolbar()

        val container: FrameLayout =
            findViewById<View>(ViewIds.fragment_container) as FrameLayout
        // Margins are added only when the device is unfolded or is a tablet, and the activity is
        // neither a flexible window nor in freeform mode; otherwise the container keeps the
        // margins from the layout file.
        if ((ResponsiveUIUtils.obtainInstance()
                .isUnfolded(CompassApplication.getInstance()) || ScreenUtils.isTablet(
                CompassApplication.getInstance()
            )) && !FlexibleWrapperWindowManager.isFlexibleActivity(resources.configuration) && !isFreeformMode()
        ) {
            val params = container.layoutParams as ConstraintLayout.LayoutParams
            // The same dimension on left and right keeps the content centred, with top and bottom
            // at zero. The params object belongs to the container, so changing it before the first
            // layout pass is enough for it to apply.
            params.setMargins(
                CompassApplication.getInstance().resources.getDimensionPixelSize(DimenIds.dimens_85dp),
                0,
                CompassApplication.getInstance().resources.getDimensionPixelSize(DimenIds.dimens_85dp),
                0
            )
        }
        // A fresh fragment is created and used with replace on every onCreate, so any fragment the
        // manager restored after recreation is swapped out.
        collectPersionalinfoFragment = CollectPersonalInfoFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragment_container,
                collectPersionalinfoFragment
            )
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the toolbar's up arrow; it goes through normal back handling, and the item is
        // still passed to the superclass afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setFlexibleBackgroundColor()
        val toolbar: Toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setTitleTextAppearance(this, StyleIds.ToolbarTitle)
        toolbar.setTitleTextColor(
            ThemeColorUtils.getAttrColor(
                this,
                AttrIds.couiPrimaryTextColor
            )
        )
        setSupportActionBar(toolbar)

        // Show the back button and hide the default title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Set after the action bar, which clears the toolbar's title when it hides its own.
        toolbar.setTitle(StringIds.personal_express_list)

        // Only in a right-to-left layout is the arrow replaced by an auto-mirrored copy that
        // points the other way; in left-to-right the toolbar keeps the icon set by home-as-up.
        val currentLayoutDirection: Int = resources.configuration.layoutDirection
        val backIcon = resources.getDrawable(DrawableIds.color_back_arrow_white)
        if (View.LAYOUT_DIRECTION_RTL == currentLayoutDirection && backIcon != null) {
            backIcon.isAutoMirrored = true
            toolbar.navigationIcon = backIcon
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            // Both checks read the caller's configuration, not this activity's; the flexible
            // options are used only when both are true.
            val isFlexibleActivity: Boolean = FlexibleWrapperWindowManager
                .isFlexibleActivity(context.resources.configuration)
            val isSplitMode: Boolean = FlexibleWrapperWindowManager
                .isFlexibleActivitySuitable(context.resources.configuration)
            val intent = Intent(context, CollectPersonalInfoNewActivity::class.java)
            val options: ActivityOptions = ActivityOptions.makeBasic()
            // Tells the flexible window manager to start this as a flexible activity, not as a
            // descendant of one, at the manager's current position.
            val flexibleActivityInfo: Bundle = Bundle()
            flexibleActivityInfo.putBoolean(
                "androidx.activity.StartFlexibleActivity",
                true
            )
            flexibleActivityInfo.putBoolean("androidx.activity.FlexibleDescendant", false)
            flexibleActivityInfo.putInt("androidx.activity.FlexiblePosition", FlexibleWrapperWindowManager.getPosition())
            val bundle = FlexibleWrapperWindowManager.getInstance().setExtraBundle(
                options,
                flexibleActivityInfo
            )
            // Example: on a phone where isFlexibleActivity is false, the intent is started plainly
            // and the bundle built above is not used.
            if (isFlexibleActivity && isSplitMode) {
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
