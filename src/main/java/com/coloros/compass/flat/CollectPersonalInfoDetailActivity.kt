/*
 * Shows one personal-information item in detail: a toolbar titled from the item key, and a
 * PersonalInfoDetailFragment in the fragment container. onCreate sets the layout, builds the
 * toolbar, adds side margins on wide screens and commits the fragment. The companion start carries
 * the title and the key as extras and decides whether to launch with flexible-window options. Back
 * navigation from the toolbar goes through the activity's normal back handling.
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
import app.resid.StyleIds
import app.resid.ViewIds
import app.window.StatusBarUtils
import collectionhandler.CollectionHandler
import compass.level.PersonalInfoDetailFragment
import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager
import theme.ThemeColorUtils
import responsive.ui.ResponsiveUIUtils

class CollectPersonalInfoDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the transaction commits; reading it earlier throws, because it
     * is lateinit.
     */
    lateinit var collectPersionalinfoDetailFragment: PersonalInfoDetailFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_collect_personal_info_new)
        StatusBarUtils.setTransparentStatusBar(this)
        setupToolbar()
        val fragmentContainer =  findViewById<FrameLayout>(ViewIds.fragment_container)
        val curResponsiveUIConfig =
            ResponsiveUIUtils.obtainInstance().isUnfolded(CompassApplication.getInstance())
        // On unfolded or tablet screens, and outside both the flexible layout and freeform mode,
        // the container gets 85dp left and right with top and bottom set to 0. The check here uses
        // isFlexibleActivity, where AboutActivity uses isFlexibleActivitySuitable.
        if (curResponsiveUIConfig || ScreenUtils.isTablet(
                CompassApplication.getInstance()
            )
        ) {
            if (!FlexibleWrapperWindowManager.isFlexibleActivity(resources.configuration) && !isFreeformMode()) {
                val lp = fragmentContainer.getLayoutParams() as ConstraintLayout.LayoutParams
                val margin = CompassApplication.getInstance()
                    .getResources().getDimensionPixelSize(DimenIds.dimens_85dp)
                lp.setMargins(margin, 0, margin, 0)
            }
        }
        collectPersionalinfoDetailFragment = PersonalInfoDetailFragment()
        // Runs on every onCreate, including recreation with saved state, so a new fragment
        // instance replaces whatever the container held.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, collectPersionalinfoDetailFragment )
            .commit()
    }

    private fun setupToolbar() {
        setFlexibleBackgroundColor()
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        // Reads the "key" extra, which start fills from its key argument; a missing extra gives
        // null, which is passed as it is to CollectionHandler.getPreferenceLabel.
        val title = getIntent().getStringExtra("key")
        toolbar.setTitleTextColor(
            ThemeColorUtils.getAttrColor(
                this,
                R.attr.couiPrimaryTextColor
            )
        )
        // The ToolbarTitle appearance is applied before the toolbar becomes the support action
        // bar.
        toolbar.setTitleTextAppearance(this, StyleIds.ToolbarTitle)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        // Set after the action bar, which clears the toolbar's title when it hides its own.
        toolbar.setTitle(CollectionHandler.getPreferenceLabel(title))
        val direction: Int = getResources().getConfiguration().getLayoutDirection()
        val upArrow = getResources().getDrawable(DrawableIds.color_back_arrow_white)
        // As in AboutActivity, the auto-mirrored custom arrow is set only for right-to-left
        // layouts.
        if (direction == View.LAYOUT_DIRECTION_RTL && upArrow != null) {
            upArrow.setAutoMirrored(true)
            toolbar.setNavigationIcon(upArrow)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes through onBackPressed rather than finish, so back callbacks registered
            // with the activity receive the event first.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Starts this activity with the title and key as extras; the flexible window
         * options are only passed on when the configuration allows them.
         *
         * @param context Context used to start the activity
         * @param title Title passed as the "title" extra
         * @param key Key passed as the "key" extra; the toolbar title is looked up from it
         */
        fun start(context: Context, title: String, key: String) {
            // The options are used only when both checks on the caller's configuration pass;
            // otherwise the activity starts without the flexible-window bundle, although the
            // bundle is still built. Example: isFlexibleActivity true with
            // isFlexibleActivitySuitable false gives a start without options.
            val isStartFlexibleActivity =
                FlexibleWrapperWindowManager.isFlexibleActivity(context.resources.configuration)
            val isFlexibleActivitySuitable2 =
                FlexibleWrapperWindowManager.isFlexibleActivitySuitable(context.resources.configuration)
            val countryIntent = Intent(context, CollectPersonalInfoDetailActivity::class.java)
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
            countryIntent.putExtra("title", title)
            countryIntent.putExtra("key", key)
            val extraBundle = FlexibleWrapperWindowManager.getInstance()
                .setExtraBundle(options, optionsBundle)
            if (isStartFlexibleActivity && isFlexibleActivitySuitable2) {
                context.startActivity(
                    countryIntent,
                    extraBundle
                )
            } else {
                context.startActivity(countryIntent)
            }
        }
    }
}
