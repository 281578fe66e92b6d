/*
 * Hosts the compass settings screen and keeps its layout in step with configuration changes.
 * onCreate looks up the container and toolbar, applies large-screen margins and places a
 * SettingFragment. Only then does it set up the toolbar, since setupToolbar needs the toolbar
 * field and saves its original navigation icon. On each configuration change, updateToolbar picks
 * the navigation icon for the current window mode and updateCardMargins recomputes the margins.
 * Every finish reports RESULT_OK, and onDestroy cancels the CollectionHandler scope.
 */
package com.coloros.compass.flat

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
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
import app.resid.ViewIds
import app.window.StatusBarUtils
import collectionhandler.CollectionHandler
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import com.coloros.compass.flat.R.attr as AttrIds
import responsive.ui.ResponsiveUIUtils
import theme.ThemeColorUtils

/**
 * Activity that allows users to modify switches
 * in Settings, related to compass.
 */

class SettingActivity : BaseActivity() {
    lateinit var mSettingFragment: SettingFragment
    lateinit var card: FrameLayout
    lateinit var toolbar: Toolbar
    /**
     * Captured in setupToolbar after home-as-up is enabled, so updateToolbar can put it back after
     * the cancel icon was shown.
     */
    var navigationIcon: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_setting)
        StatusBarUtils.setTransparentStatusBar(this)

        mSettingFragment = SettingFragment()
        card = findViewById<View>(ViewIds.fragment_container) as FrameLayout
        // Kept in a field because updateToolbar reuses it on every configuration change.
        toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        if ((ResponsiveUIUtils.obtainInstance()
                .isUnfolded(CompassApplication.getInstance())
                    || ScreenUtils.isTablet(CompassApplication.getInstance()))
            && !FlexibleWrapperWindowManager.isFlexibleActivity(resources.configuration)
            && !isFreeformMode()
        ) {
            val params = card.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                CompassApplication.getInstance().resources.getDimensionPixelSize(DimenIds.dimens_85dp),
                0,
                CompassApplication.getInstance().resources.getDimensionPixelSize(DimenIds.dimens_85dp),
                0
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, mSettingFragment)
            .commit()
        setupToolbar()
    }

    /**
     * Each finish, including the one from the home button, returns RESULT_OK with an empty intent
     * to the caller.
     */
    override fun finish() {
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    /**
     * Returns false, so this screen reports that a touch should not dismiss it.
     */
    override fun canDismissOnTouch(): Boolean {
        return false
    }

    override fun isFlexibleActivity(): Boolean {
        return true
    }

    /**
     * This callback runs only when the activity is not recreated for the change, so the toolbar
     * and margins are refreshed by hand here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateToolbar()
        updateCardMargins()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateCardMargins() {
        val params = card.layoutParams as ConstraintLayout.LayoutParams
        // The inverse of the onCreate condition, with an explicit reset to zero, so folding the
        // device removes margins set earlier. Example: on a tablet, not flexible and not in
        // freeform, both sides get the dimens_85dp size; entering freeform sets all four to 0.
        if ((!ResponsiveUIUtils.obtainInstance()
                .isUnfolded(CompassApplication.getInstance())
                    && !ScreenUtils.isTablet(CompassApplication.getInstance()))
            || FlexibleWrapperWindowManager.isFlexibleActivity(resources.configuration)
            || isFreeformMode()
        ) {
            params.setMargins(0, 0, 0, 0)
        } else params.setMargins(
            CompassApplication.getInstance().resources.getDimensionPixelSize(DimenIds.dimens_85dp),
            0,
            CompassApplication.getInstance().resources.getDimensionPixelSize(DimenIds.dimens_85dp),
            0
        )
    }

    private fun setupToolbar() {
        setFlexibleBackgroundColor(resources.configuration)
        setSupportActionBar(toolbar)
        // Show the back button and hide the default title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        navigationIcon = toolbar.navigationIcon
        updateToolbar()
    }

    /**
     * Called from setupToolbar and on every configuration change, so the title and colour are
     * applied again each time.
     */
    fun updateToolbar() {
        val isFlexibleActivity: Boolean = FlexibleWrapperWindowManager
            .isFlexibleActivitySuitable(resources?.configuration)
        toolbar.setTitle(StringIds.go_to_set)
        toolbar.setTitleTextColor(
            ThemeColorUtils.getAttrColor(
                this, AttrIds.couiPrimaryTextColor
            )
        )
        // When the flexible configuration is suitable, an auto-mirrored cancel icon takes the
        // place of the back arrow.
        if (isFlexibleActivity) {
            val backIcon = resources.getDrawable(DrawableIds.color_floating_button_icon_cancel)
            backIcon.isAutoMirrored = true
            toolbar.navigationIcon = backIcon
        } else {
            // Restores the saved icon first, so leaving the flexible mode removes the cancel icon;
            // in right-to-left it is then replaced by the mirrored back arrow.
            toolbar.navigationIcon = navigationIcon
            var backIcon = resources.getDrawable(DrawableIds.color_back_arrow_white)
            val currentLayoutDirection: Int = resources.configuration.layoutDirection
            if (View.LAYOUT_DIRECTION_RTL == currentLayoutDirection && backIcon != null) {
                backIcon.isAutoMirrored = true
                toolbar.navigationIcon = backIcon
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the CollectionHandler scope once the superclass teardown has run.
        CollectionHandler.cancelScope()
    }

}
