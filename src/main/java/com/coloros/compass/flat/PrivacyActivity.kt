/*
 * Hosts the personal privacy settings screen and reacts to the results of privacy-related
 * requests. onCreate inflates the layout, adds side margins on large screens and places a
 * PersonalPrivacyFragment. It then configures the toolbar. privacyPrefs carries state between
 * callbacks: onActivityResult sets its isEnabled flag for request code 9999, and the next onResume
 * clears it and opens FlatCompass. When a permission result grants nothing, the location
 * permission dialog is shown. start always passes the flexible-window options.
 */
package com.coloros.compass.flat

import android.app.ActivityOptions
import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.altitude.LongitudeState
import app.altitude.ScreenUtils
import app.privacy.PrivacyDialogs
import app.resid.DimenIds
import app.resid.DrawableIds
import app.resid.LayoutIds
import app.resid.StringIds
import app.resid.ViewIds
import app.window.StatusBarUtils
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import com.coloros.compass.flat.R.attr as AttrIds
import responsive.ui.ResponsiveUIUtils
import theme.ThemeColorUtils

/**
 * Activity that allows users to modify switches
 * in Settings, related to personal privacy.
 */

class PrivacyActivity : BaseActivity() {
    /**
     * Created at the start of onCreate and then put into the container; lateinit, so it must not
     * be read before that.
     */
    lateinit var mPrivacyFragment: PersonalPrivacyFragment
    lateinit var card: FrameLayout
    /**
     * Resolved on first use, so onCreate never touches it; later reads return the same object.
     */
    val privacyPrefs: LongitudeState by lazy { LongitudeState.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_preference)
        StatusBarUtils.setTransparentStatusBar(this)
        setFlexibleBackgroundColor()

        mPrivacyFragment = PersonalPrivacyFragment()
        card = findViewById<View>(ViewIds.fragment_container) as FrameLayout
        // Same rule as the other screens: side margins only when unfolded or a tablet, and neither
        // a flexible window nor freeform.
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
        // Always replaces whatever fragment sits in the container, including one restored after
        // recreation.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.fragment_container,
                mPrivacyFragment
            ).commit()

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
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
        toolbar.setTitle(StringIds.privacy)

        // In right-to-left layouts the back arrow is swapped for an auto-mirrored copy; in
        // left-to-right the icon from home-as-up stays.
        val backIcon = resources.getDrawable(DrawableIds.color_back_arrow_white)
        val currentLayoutDirection: Int = resources.configuration.layoutDirection
        if (View.LAYOUT_DIRECTION_RTL == currentLayoutDirection && backIcon != null) {
            backIcon.isAutoMirrored = true
            toolbar.navigationIcon = backIcon
        }
    }

    override fun getLogTag(): String {
        return "PrivacyActivity"
    }

    /**
     * Reports this screen as flexible whatever the current configuration.
     */
    override fun isFlexibleActivity(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home closes this activity directly with finish instead of going through back
            // handling.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, PrivacyActivity::class.java)
            val options: ActivityOptions = ActivityOptions.makeBasic()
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
            // Unlike the launcher for the personal info list, the options bundle is passed without
            // checking the configuration.
            context.startActivity(intent, bundle)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        caller: ComponentCaller,
    ) {
        super.onActivityResult(requestCode, resultCode, data, caller)
        // Only request code 9999 sets the flag; resultCode and data are not read, so a cancelled
        // result sets it too.
        if (9999 == requestCode) {
            // Acted on in onResume, which runs after the result is delivered, when this activity
            // comes back to the front.
            privacyPrefs.isEnabled = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Returns as soon as any entry is granted. The dialog appears only if none is, and that
        // includes an empty array. Example: [DENIED, DENIED] shows it, [DENIED, GRANTED] does not.
        for (grandResult in grantResults) {
            if (grandResult == PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        PrivacyDialogs.showLocationPermissionDialog(this)
    }

    override fun onResume() {
        super.onResume()
        if (privacyPrefs.isEnabled) {
            // Cleared before opening the compass so that a later resume does not open it a second
            // time.
            privacyPrefs.isEnabled = false
            openFlatCompass()
        }
    }

    fun openFlatCompass() {
        val intent = Intent(this, FlatCompass::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing FlatCompass in the task to the front and
        // finishes the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }
}
