/*
 * Shared base for the app's activities: it handles the flexible-window look, orientation locking
 * driven by the fold state, and dismissal by tapping outside the window. onCreate enables cutout
 * mode, subscribes to fold-state changes and registers the activity with AppManager; onDestroy
 * removes the registration and, for flexible activities, the observer. Fold changes flow through
 * handleUiConfigChange into lockOrientation. Configuration changes refresh the shared
 * ScreenUtils.sFlag, are forwarded to WindowStateRepository, and reapply the background and card
 * margins. Subclasses opt into flexible behaviour by overriding isFlexibleActivity, and
 * canDismissOnTouch gates the outside-tap dismissal in onTouchEvent.
 */
package com.coloros.compass.flat

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.altitude.DeviceUtils
import app.altitude.Logger
import common.OrientationHelper
import app.altitude.ScreenUtils
import app.resid.ColorIds
import app.resid.DimenIds
import app.resid.ViewIds
import app.window.AppManager
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout
import responsive.ui.ResponsiveUIUtils
import windowstate.WindowStateRepository

open class BaseActivity : AppCompatActivity() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refreshed first in this handler, so code that reads sFlag after this point sees the
        // current flexible-window state.
        ScreenUtils.sFlag = ScreenUtils.isFlexibleWindowActive(this)
        WindowStateRepository.getInstance(this)
            .onConfigurationChanged(newConfig)
        Logger.debug(
            "BaseActivity",
            "onConfigurationChanged:" + requestedOrientation + ", {" + newConfig + "}"
        )
        // Reapplied on every change so that the background, the toolbar alpha and the card margins
        // follow the new window mode.
        setFlexibleBackgroundColor()
        updateCardMargins()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.enableCutoutMode(getWindow())
        observeUiConfig()
        AppManager.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFlexibleActivity()) {
            // Removal happens only on the flexible branch, matching the observeFoldStateWithTag
            // registration made in observeUiConfig.
            ResponsiveUIUtils.obtainInstance().removeObservers(this)
        }
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(this)
    }

    fun setFlexibleBackgroundColor(configuration: Configuration = resources.configuration) {
        val isFlexibleActivity = FlexibleWrapperWindowManager.isFlexibleActivitySuitable(configuration)
        Logger.debug(getLogTag(), "isFlexibleActivity: " + isFlexibleActivity)
        // The views are looked up by id and may be absent, in which case that step does nothing.
        // The flexible mode sets the color_white_26 background and a toolbar alpha of 0.9; the
        // other branch clears the background and restores alpha 1, so switching modes either way
        // resets both.
        if (isFlexibleActivity) {
            findViewById<ConstraintLayout>(ViewIds.root_layout)?.setBackgroundResource(
                ColorIds.color_white_26
            )
            findViewById<Toolbar>(ViewIds.toolbar)?.alpha = 0.9f
        } else {
            findViewById<ConstraintLayout>(ViewIds.root_layout)?.background = null
            findViewById<Toolbar>(ViewIds.toolbar)?.alpha = 1f
        }
    }

    open fun getLogTag(): String {
        return "BaseActivity"
    }

    /**
     * Subclasses that return true use the tagged fold observer, which onDestroy removes, and are
     * exempt from the SCREEN_ORIENTATION_BEHIND early return in lockOrientation.
     */
    open fun isFlexibleActivity(): Boolean {
        return false
    }

    open fun canDismissOnTouch(): Boolean {
        return true
    }

    fun observeUiConfig() {
        if (isFlexibleActivity()) {
            // Flexible activities register a tagged observer that onDestroy removes explicitly;
            // all others use the owner-scoped variant below.
            ResponsiveUIUtils.obtainInstance().observeFoldStateWithTag(this) { isUnfolded ->
                Logger.debug(
                    "BaseActivity",
                    "uiconfig changed forever:" + isUnfolded
                )
                handleUiConfigChange(isUnfolded)
            }
        } else {
            ResponsiveUIUtils.obtainInstance().observeFoldStateIfOwner(
                this, { isUnfolded ->
                    Logger.debug("BaseActivity", "uiconfig changed:" + isUnfolded)
                    handleUiConfigChange(isUnfolded)
                }
            )
        }
    }

    open fun lockPortrait() {
        lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    open fun lockPortraitIfNeeded() {
        if (DeviceUtils.isFoldRemapDisabledFlag()) {
            lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Unfolding always requests portrait; folding requests it only when
     * DeviceUtils.isFoldRemapDisabledFlag is true, and otherwise leaves the current request alone.
     */
    private fun handleUiConfigChange(isUnfolded: Boolean) {
        if (!isUnfolded) {
            lockPortraitIfNeeded()
        } else {
            lockPortrait()
        }
    }

    fun lockOrientation(orientation: Int) {
        // Non-flexible activities keep following the activity behind them
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND && !isFlexibleActivity()
            || OrientationHelper.isOrientationLocked()
        ) {
            Logger.debug("BaseActivity", "screen orientation is behind!")
            return
        }
        // Reached only when OrientationHelper reports no lock; requestedOrientation is written
        // only when the value actually changes.
        if (requestedOrientation != orientation) {
            requestedOrientation = orientation
        }
    }

    fun isFreeformMode(): Boolean {
        return ScreenUtils.isZoomWindowShown(this)
    }

    open fun updateCardMargins() {
        val cardView: COUICardListSelectedItemLayout? = findViewById<COUICardListSelectedItemLayout?>(ViewIds.card)
        if (cardView != null) {
            // The margin is 85dp per side on unfolded or tablet screens without the flexible
            // layout or a zoom window, and 0 otherwise, so leaving the wide layout clears the side
            // margins; the top stays 10dp and the bottom 0.
            val lp = cardView.getLayoutParams() as ConstraintLayout.LayoutParams
            val margin = if (
                (ResponsiveUIUtils.obtainInstance()
                    .isUnfolded(this) || ScreenUtils.isTablet(CompassApplication.getInstance()))
                        && !FlexibleWrapperWindowManager.isFlexibleActivitySuitable(
                    resources.configuration
                ) && !ScreenUtils.isZoomWindowShown()
            ) {
                CompassApplication.getInstance()
                    .getResources().getDimensionPixelSize(DimenIds.dimens_85dp)

            } else {
                  0
            }
            lp.setMargins(
                margin,
                (CompassApplication.getInstance()
                    .getResources().getDimensionPixelSize(DimenIds.dimens_10dp)),
                margin,
                0
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isFlexibleActivity = FlexibleWrapperWindowManager.isFlexibleActivitySuitable(
            resources.configuration
        )
        // Dismissal needs an ACTION_UP outside the window, a subclass that allows it, and a
        // configuration that suits the flexible layout. The superclass result is returned either
        // way.
        if (event.action == MotionEvent.ACTION_UP && canDismissOnTouch() && isFlexibleActivity && isTouchOutsideWindow(
                this, event
            )
        ) {
            // Finish the flexible activities among all but the last tracked activity.
            val activities = AppManager.getActivities()
            val iterator = activities.iterator()
            val activityCount = activities.size

            // Example: with three tracked activities the loop runs for i = 1 and 2 and visits the
            // first two in iteration order; with zero or one it does nothing. Each finished
            // activity is also removed through the iterator of the collection AppManager returned.
            for (i in 1 until activityCount) {
                val activity = iterator.next()
                val config = activity.resources.configuration
                if (FlexibleWrapperWindowManager.isFlexibleActivity(config)) {
                    activity.finish()
                    iterator.remove()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun isTouchOutsideWindow(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decor: View = window.decorView
        // Coordinates are checked against the decor view bounds widened by the window touch slop.
        // Example: with a slop of 16 and a decor width of 1000, x = 1010 still counts as inside
        // and x = 1017 as outside; the left and top edges work the same way with negative values.
        return x < -slop || y < -slop ||
                x > decor.width + slop || y > decor.height + slop
    }

    companion object
}
