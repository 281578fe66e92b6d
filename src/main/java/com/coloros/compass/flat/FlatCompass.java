/*
 * Hosts a two-page pager, with the compass page at index 0 and the level page at index 1, keeps it
 * in step with a bottom navigation bar, and forwards sensor callbacks to whichever fragment should
 * draw. onCreate sets the layout and window insets, then builds the views only when the privacy
 * policy check passes; otherwise onPolicyResult later builds them or finishes the activity. Page,
 * preference and zoom-window listeners are registered during creation and removed in onDestroy.
 * Flags such as pendingAccessCheck, networkAccessAllowed, resumeCheckPending and
 * pendingActivityResult are set by one callback and consumed later in onRestart or onResume, so
 * lifecycle order decides when their effects happen.
 */
package com.coloros.compass.flat;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.coloros.compass.flat.utils.FlexibleWrapperWindowManager;
import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.grid.COUIResponsiveUtils;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.coui.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.zoomwindow.IOplusZoomWindowObserver;
import com.oplus.zoomwindow.OplusZoomWindowInfo;
import com.oplus.zoomwindow.OplusZoomWindowManager;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import app.altitude.AltitudeManager;
import app.altitude.ClickFilter;
import app.altitude.DeviceUtils;
import app.altitude.StatsReporter;
import app.altitude.LongitudeState;
import app.altitude.Logger;
import app.altitude.NetworkUtil;
import app.altitude.StateListener;
import app.altitude.StateListenerRegistry;
import app.altitude.ScreenRatio;
import app.altitude.ScreenUtils;

import app.window.StatusBarUtils;
import app.executor.PriorityThreadPool;
import app.privacy.PrivacyPolicyManager;

import compass.level.CompassPagerAdapter;
import compass.level.LevelInstrumentFragment;
import compass.level.SensorListener;
import compass.level.SettingsFragmentBase;

import theme.ThemeColorUtils;
import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogBuilder;
import tracker.ResumeTracker;

/**
 * Activity that is both the sensor listener and the privacy-policy listener. It fans sensor and
 * permission callbacks out to the compass and level fragments it holds.
 */
public class FlatCompass extends BaseActivity implements SensorListener, PrivacyPolicyManager.PrivacyPolicyListener {

    /**
     * Static, so the cached result of isFlexibleAvailable is shared by every instance for the life
     * of the process.
     */
    public static boolean sensorChecked = false;
    public static boolean sensorAvailable = false;
    /**
     * Full display size from initScreenSize, including areas behind system bars; overwritten on
     * each onCreate.
     */
    public static Point screenSize;
    public COUIViewPager2 viewPager;
    public ConstraintLayout rootLayout;
    public CompassFragment compassFragment;
    public LevelInstrumentFragment levelFragment;
    public CompassPagerAdapter pagerAdapter;
    public COUINavigationView navigationView;
    public View compassTab;
    public View levelTab;
    public AppBarLayout appBarLayout;
    public COUIToolbar toolbar;
    /**
     * Set when the settings screen (request 888) returns; onResume passes it to checkDialogs and
     * then clears it.
     */
    public boolean pendingActivityResult;
    public String TAG = "FlatCompass";
    public PrivacyPolicyManager permissionHelper;
    /**
     * Filled by initViews with the compass fragment first and the level fragment second; that
     * order is the page index used by every 0/1 check in this class.
     */
    public List fragments = new ArrayList();
    /**
     * Written by onPageSelected and read by onSensorChanged, where page 1 keeps both fragments
     * processing events.
     */
    public int currentPage = 0;
    /**
     * Raised when the access-info switch turns on; onRestart clears it once the compass fragment
     * has been told.
     */
    public boolean pendingAccessCheck = false;
    /**
     * Raised by the allow_access_network preference; onRestart consumes it and returns early, so a
     * pending access check waits for a later restart.
     */
    public boolean networkAccessAllowed = false;
    /**
     * Set in onStop so that only a resume after the activity was hidden runs the dialog check.
     */
    public boolean resumeCheckPending = false;
    public boolean zoomWindowShown;
    /**
     * Bound to the main looper; message 1 is the only one handled and starts the dialog path.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                runDialogInBackground();
            }
        }
    };

    /**
     * A null context returns false without touching the cache, so a later call with a real context
     * still performs the check.
     */
    public static boolean isFlexibleAvailable(final Context context) {
        if (context != null) {
            // The check runs once; later calls return the cached result.
            if (sensorChecked) {
                return sensorAvailable;
            }
            sensorAvailable = DeviceUtils.isCheckDisabled();
            sensorChecked = true;
            return sensorAvailable;
        }
        return false;
    }

    /**
     * Stores a new manager in permissionHelper on each call; onCreate always calls this, which is
     * what keeps onRestart and onResume from reading a null helper.
     */
    public final boolean checkPermissions() {
        permissionHelper = new PrivacyPolicyManager(this, this);
        final boolean agreed = permissionHelper.checkPrivacyPolicy();
        return agreed;
    }

    /**
     * When the activity is recreated, restored fragments attach here before initViews, so these
     * fields keep the restored instances and initViews reuses them instead of making duplicates.
     * The null checks keep the first match.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (compassFragment == null && (fragment instanceof CompassFragment)) {
            compassFragment = (CompassFragment) fragment;
        }
        if (levelFragment == null && (fragment instanceof LevelInstrumentFragment)) {
            levelFragment = (LevelInstrumentFragment) fragment;
        }
    }

    /**
     * Posts to the shared pool at high priority; the task itself only hops back to the UI thread.
     */
    public final void runDialogInBackground() {
        PriorityThreadPool.getInstance().executeWithPriority(() -> {
            // A dialog needs a looper thread, so it is built on the UI thread.
            runOnUiThread(() -> showAlertDialog());
        }, PriorityThreadPool.Priority.HIGH);
    }

    public void initScreenSize() {
        WindowManager winMgr = getWindow().getWindowManager();
        screenSize = new Point();
        winMgr.getDefaultDisplay().getRealSize(screenSize);
    }

    /**
     * Returns the navigation-bar height in pixels, or 0 below API 30 or while the root view has no
     * insets yet, for example before it is attached.
     */
    public final int getBottomInsetValue() {
        int bottomInset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(rootLayout);
            if (windowInsetsCompat != null) {
                bottomInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
        }
        return bottomInset;
    }

    /**
     * Same as getBottomInsetValue but for the status bar top; 0 under the same conditions, which
     * callers treat as no inset.
     */
    public final int getTopInsetValue() {
        int topInset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(rootLayout);
            if (windowInsetsCompat != null) {
                topInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            }
        }
        return topInset;
    }

    /**
     * Making the toolbar the action bar is what lets onCreateOptionsMenu inflate the settings item
     * into it. appBarLayout is normally found in onCreate, so the lookup here is only a fallback.
     */
    public final void initAppBar() {
        if (appBarLayout == null) {
            appBarLayout = findViewById(R.id.abl);
        }
        toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The order matters. rootLayout must be found before applyWindowColors colours it, the
     * fragment list must be full before the adapter is built, stale fragments are removed before
     * the adapter is attached, the tabs must exist before setupTabListeners, and initAppBar
     * guarantees appBarLayout before adjustContentPadding uses it.
     */
    public final void initViews(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.parent);
        applyWindowColors();
        // Message 1 hands the alert dialog to a high-priority pool task about 500 ms after the
        // views are built. onDestroy removes the message if the activity goes away first.
        uiHandler.sendEmptyMessageDelayed(1, 500);
        if (compassFragment == null) {
            compassFragment = new CompassFragment();
        }
        fragments.add(compassFragment);
        if (levelFragment == null) {
            levelFragment = new LevelInstrumentFragment();
        }
        fragments.add(levelFragment);
        viewPager = findViewById(R.id.compass_viewpager);
        navigationView = findViewById(R.id.bottom_navigation_menu);
        navigationView.setVisibility(View.VISIBLE);
        compassTab = findViewById(R.id.tab_compass);
        levelTab = findViewById(R.id.tab_level);
        pagerAdapter = new CompassPagerAdapter(this, getSupportFragmentManager(), fragments);
        // Clears fragments left over from earlier state before the new adapter takes over the
        // pager.
        pagerAdapter.removeStaleFragments(viewPager);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so sensor updates can
        // reach the hidden one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        setupTabListeners(savedInstanceState);
        initAppBar();
        adjustContentPadding();
        OplusZoomWindowManager.getInstance().registerZoomWindowObserver(zoomWindowObserver);
        StatsReporter.reportNormal("event_user_start_application", FlatCompass.this);
    }

    public final void showAlertDialog() {
        AlertDialog dialog = new AlertDialogBuilder(this, R.style.COUIAlertDialog_Center).create();
        if (dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The choice depends on measured width, so it gives the intended result only after the
     * navigation view has been laid out. Layout type 1 with the smaller text size is used on small
     * screens, type 0 with the larger size otherwise.
     */
    public final void updateNavigationLayout() {
        if (COUIResponsiveUtils.isSmallScreen(this, navigationView.getMeasuredWidth())) {
            navigationView.setItemLayoutType(1);
            navigationView.getCOUINavigationMenuView().setTextSize(getResources().getDimensionPixelOffset(R.dimen.navigation_item_text_size));
        } else {
            navigationView.setItemLayoutType(0);
            navigationView.getCOUINavigationMenuView().setTextSize(getResources().getDimensionPixelOffset(R.dimen.navigation_item_large_text_size));
        }
    }

    /**
     * Does nothing if either tab view is missing. The compass tab is selected first; a saved
     * CURRENT_ITEM of 1 then switches the selection to the level tab, while any other value leaves
     * the compass tab selected.
     */
    public final void setupTabListeners(Bundle savedInstanceState) {
        if (compassTab == null || levelTab == null) {
            return;
        }
        if (compassFragment != null) {
            navigationView.setSelectedItemId(R.id.tab_compass);
        }
        if (savedInstanceState != null) {
            int currentItem = savedInstanceState.getInt("CURRENT_ITEM", 0);
            if (currentItem == 1 && levelFragment != null) {
                navigationView.setSelectedItemId(R.id.tab_level);
            }
        }
        compassTab.setOnClickListener(v -> onCompassTabClick(v));
        levelTab.setOnClickListener(v -> onLevelTabClick(v));
    }

    /**
     * Jumps without smooth scrolling; onPageSelected then moves the navigation selection to match.
     */
    public final void onCompassTabClick(@NonNull View view) {
        StatsReporter.reportSettingClick("event_key_compass", getApplicationContext());
        viewPager.setCurrentItem(0, false);
    }

    public final void onLevelTabClick(@NonNull View view) {
        StatsReporter.reportSettingClick("event_key_level", getApplicationContext());
        viewPager.setCurrentItem(1, false);
    }

    /**
     * The listener removes itself on its first callback, so each call pads once, after the app bar
     * has a measured height. In freeform at ratio 1:1 the top padding is 10dp plus the bar height,
     * and in other freeform ratios it is 20dp alone. On a tablet, any ratio but 1:7 then overrides
     * this with 40dp plus the bar height, because that check runs last.
     */
    public void adjustContentPadding() {
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ScreenRatio ratio = ScreenUtils.getRatioType(FlatCompass.this, getResources().getConfiguration());
                int padding = appBarLayout.getMeasuredHeight();
                if (FlatCompass.this.isFreeformMode()) {
                    if (ratio == ScreenRatio.RATIO_1_1) {
                        padding = DeviceUtils.getDimensionPx(R.dimen.dimens_10dp);
                        padding += appBarLayout.getMeasuredHeight();
                    } else {
                        padding = DeviceUtils.getDimensionPx(R.dimen.dimens_20dp);
                    }
                }
                if (ScreenUtils.isTablet(getApplicationContext()) && ratio != ScreenRatio.RATIO_1_7) {
                    padding = DeviceUtils.getDimensionPx(R.dimen.dimens_40dp);
                    padding += appBarLayout.getMeasuredHeight();
                }
                if (viewPager != null) {
                    viewPager.setPadding(viewPager.getPaddingLeft(), padding, viewPager.getPaddingRight(), viewPager.getPaddingBottom());
                    // Without clip-to-padding off, page content would be cut at the padded top
                    // instead of scrolling under the app bar.
                    viewPager.setClipToPadding(false);
                }

            }
        });
    }

    /**
     * Above API 34 the decor takes the bar colour and the root layout takes the card background,
     * with inset padding done by setupWindowInsets. On older versions the decor takes the
     * background and the root fits system windows instead. rootLayout is null if this runs before
     * initViews looks it up.
     */
    public final void applyWindowColors() {
        Window window = getWindow();
        int colorBar = ThemeColorUtils.getAttrColor(this, R.attr.couiColorBar);
        int backgroundColor = ThemeColorUtils.getAttrColor(this, R.attr.couiColorBackgroundWithCard);
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Logger.debug(TAG, "V setwindow");
            window.setStatusBarContrastEnforced(false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(colorBar);
            window.getDecorView().setBackgroundColor(colorBar);
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(backgroundColor);
            }
        } else {
            window.setNavigationBarColor(colorBar);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setBackgroundColor(backgroundColor);
            if (rootLayout != null) {
                rootLayout.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Only applies above API 34, the same branch where applyWindowColors leaves fitsSystemWindows
     * unset. The decor gets bottom padding equal to the navigation-bar inset, and the root gets
     * top padding equal to the system-bar inset. rootLayout is checked at dispatch time because
     * onCreate installs this before initViews finds it.
     */
    public final void setupWindowInsets() {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    View decorView = window.getDecorView();
                    decorView.setPadding(decorView.getPaddingLeft(), decorView.getPaddingTop(), decorView.getPaddingRight(), insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                    if (rootLayout != null) {
                        rootLayout.setPadding(rootLayout.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
                    }
                    return insets;
                }
            });
        }
    }

    /**
     * Request code 888 is what onActivityResult matches to flag pendingActivityResult. The three
     * boolean and int extras travel with the basic activity options through setExtraBundle.
     */
    public final void openSettings() {
        Intent intent = new Intent(FlatCompass.this, SettingActivity.class);
        ActivityOptions activityOptions = ActivityOptions.makeBasic();
        Bundle bundle = new Bundle();
        bundle.putBoolean("androidx.activity.StartFlexibleActivity", true);
        bundle.putBoolean("androidx.activity.FlexibleDescendant", false);
        bundle.putInt("androidx.activity.FlexiblePosition", FlexibleWrapperWindowManager.Companion.getPosition());
        startActivityForResult(intent, 888, FlexibleWrapperWindowManager.getInstance().setExtraBundle(activityOptions, bundle));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the application context, not newBase itself, with the default density before the
        // activity's resources are built on it.
        super.attachBaseContext(DeviceUtils.withDefaultDensity(newBase.getApplicationContext()));
    }

    @Override
    public boolean isFlexibleActivity() {
        return true;
    }

    /**
     * Receives the answer when onCreate could not build the views. Agreement enables the altitude
     * manager and builds the views with no saved state; refusal closes the activity.
     */
    @Override
    public void onPolicyResult(boolean agreed) {
        if (agreed) {
            AltitudeManager.getInstance().setEnabled(true);
            initViews(null);
        } else {
            finish();
        }
    }

    /**
     * The compass only receives magnetic-field accuracy, and only while it is visible. The level
     * receives accuracy for any sensor while visible.
     */
    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        if (compassFragment != null && compassFragment.getUserVisibleHint()) {
            if (sensor.getType() == android.hardware.Sensor.TYPE_MAGNETIC_FIELD) {
                compassFragment.onAccuracyChanged(sensor, accuracy);
            }
        }
        if (levelFragment != null && levelFragment.getUserVisibleHint()) {
            levelFragment.onSensorAccuracyChanged(sensor, accuracy);
        }
    }

    /**
     * 9999 enables the longitude state; 888 is the settings screen started by openSettings. Other
     * codes are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult requestCode = " + requestCode);
        if (9999 == requestCode) {
            LongitudeState.getInstance().setEnabled(true);
        } else if (888 == requestCode) {
            pendingActivityResult = true;
        }
    }

    /**
     * Pads again for the new layout and stores the current display rotation in ScreenUtils.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        adjustContentPadding();
        ScreenUtils.sUnused = ScreenUtils.getDisplayRotationDegrees(this);
    }

    /**
     * Tablets are held to a fixed orientation. If the policy is not yet accepted, only the privacy
     * background is shown, and initViews waits for onPolicyResult. The preference listener and
     * screen size are set up in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate()");
        setContentView(R.layout.activity_main);
        appBarLayout = findViewById(R.id.abl);
        setupWindowInsets();
        StatusBarUtils.setTransparentStatusBar(FlatCompass.this);
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        if (checkPermissions()) {
            initViews(savedInstanceState);
        } else {
            int backgroundColor = getResources().getColor(R.color.permit_privacy_background, getTheme());
            getWindow().getDecorView().setBackgroundColor(backgroundColor);
        }
        StateListenerRegistry.addListener(preferenceListener);
        initScreenSize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Removing all handler messages cancels a dialog message still waiting from initViews. The
     * zoom observer is unregistered even if initViews never registered it.
     */
    @Override
    public void onDestroy() {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        PrivacyPolicyManager.getInstance().clearInstance();
        super.onDestroy();
        Logger.debug(TAG, "onDestroy()");
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (preferenceListener != null) {
            StateListenerRegistry.removeListener(preferenceListener);
        }
        OplusZoomWindowManager.getInstance().unregisterZoomWindowObserver(zoomWindowObserver);
    }

    /**
     * Every item is reported as handled, and taps closer together than ClickFilter allows are
     * ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (!ClickFilter.isFastClick()) {
            int id = item.getItemId();
            if (id == R.id.item_setting) {
                openSettings();
                StatsReporter.reportSettingClick("event_key_setting", getApplicationContext());
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause()");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (compassFragment != null) {
            compassFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Checks run in a fixed order. A network-access grant forces altitude availability and returns
     * at once. Otherwise a pending access check with access info allowed forces availability and
     * notifies the compass. If the check is still pending but the altitude manager is not paused,
     * the compass is notified without forcing availability.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug(TAG, "onRestart()");

        if (permissionHelper.isAgreed(FlatCompass.this)) {
            AltitudeManager.getInstance().setEnabled(true);
        }
        if (networkAccessAllowed) {
            AltitudeManager.getInstance().setForcedAvailable(true);
            networkAccessAllowed = false;
            return;
        }
        if (getApplicationContext() != null && pendingAccessCheck && NetworkUtil.isAccessInfoAllowed(getApplicationContext())) {
            AltitudeManager.getInstance().setForcedAvailable(true);
            compassFragment.doAfterGranted(false, false);
            pendingAccessCheck = false;
        }
        if (getApplicationContext() != null && pendingAccessCheck) {
            if (!AltitudeManager.getInstance().isPaused()) {
                compassFragment.doAfterGranted(false, false);
                pendingAccessCheck = false;
            }
        }
    }

    /**
     * Any exception from restoring state is logged and swallowed, so the activity continues with
     * default state.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        try {
            super.onRestoreInstanceState(savedState);
        } catch (Exception e) {
            Logger.error(TAG, "restore state error");
        }
    }

    /**
     * The check runs only after an onStop and only once the policy is accepted; until then
     * resumeCheckPending stays true and the check is retried on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume()");
        if (resumeCheckPending && compassFragment != null) {
            if (permissionHelper.isAgreed(FlatCompass.this)) {
                resumeCheckPending = false;
                compassFragment.checkDialogs(pendingActivityResult);
                pendingActivityResult = false;
            }
        }
        ResumeTracker.track(FlatCompass.this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // Read back by setupTabListeners under the same key to pick the selected tab.
            savedState.putInt("CURRENT_ITEM", currentItem);
        }
        Logger.debug(TAG, "onSaveInstanceState()");
    }

    /**
     * Orientation and pressure events go to the compass together with a draw flag. The flag is
     * true when the compass is visible or when currentPage is 1, so on page 1 the compass still
     * draws. Gravity events go to the compass without changing the flag. The level gets every
     * event type while it is visible or on page 1.
     */
    @Override
    public void onSensorChanged(android.hardware.SensorEvent event) {
        Logger.debug(TAG, "onSensorChanged start");
        if (compassFragment != null) {
            if (event.sensor.getType() == android.hardware.Sensor.TYPE_ORIENTATION || event.sensor.getType() == android.hardware.Sensor.TYPE_PRESSURE) {
                Logger.debug(TAG, "onSensorChanged type=3");
                boolean shouldProcess = compassFragment.getUserVisibleHint() || currentPage == 1;
                compassFragment.setNeedDraw(shouldProcess);
                compassFragment.onSensorChanged(event);
            }
        }
        if (compassFragment != null && event.sensor.getType() == android.hardware.Sensor.TYPE_GRAVITY) {
            Logger.debug(TAG, "onSensorChanged type=9");
            compassFragment.onSensorChanged(event);
        }
        if (levelFragment != null && (levelFragment.getUserVisibleHint() || currentPage == 1)) {
            levelFragment.updateGravity(event);
        }
        Logger.debug(TAG, "onSensorChanged end");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Arms the resume-time dialog check that onResume performs.
        resumeCheckPending = true;
        Logger.debug(TAG, "onStop()");
    }

    /**
     * Keeps the navigation selection and currentPage following the pager, whether the user swipes
     * or taps a tab.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            navigationView.setSelectedItemId(position == 0 ? R.id.tab_compass : R.id.tab_level);
        }

        // Past 15% of a swipe the fragment at the next index is enabled, and past 85% the fragment
        // at the current index is too. For example, at position 0 with offset 0.9 both index 1 and
        // index 0 are enabled. Only fragments that are SettingsFragmentBase are touched.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (positionOffset > 0.15f) {
                Fragment nextFragment = ((CompassPagerAdapter) pagerAdapter).createFragment(position + 1);
                if (nextFragment instanceof SettingsFragmentBase) {
                    SettingsFragmentBase settingsFragment = (SettingsFragmentBase) nextFragment;
                    settingsFragment.setEnabledState(true);
                }
            }
            if (positionOffset > 0.85f) {
                Fragment currentFragment = ((CompassPagerAdapter) pagerAdapter).createFragment(position);
                if (currentFragment instanceof SettingsFragmentBase) {
                    SettingsFragmentBase settingsFragment = (SettingsFragmentBase) currentFragment;
                    settingsFragment.setEnabledState(true);
                }
            }
        }

        // Every drag start reports the switch event, whichever direction the drag goes.
        @Override
        public void onPageScrollStateChanged(int state) {
            int itemId;
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                StatsReporter.reportNormal("event_user_switch_from_compass_to_level_instrument", FlatCompass.this);
            }
            // The tab follows the page that is current: index 0 selects the compass tab, any
            // other the level tab.
            if (viewPager.getCurrentItem() == 0) {
                itemId = R.id.tab_compass;
            } else {
                itemId = R.id.tab_level;
            }
            navigationView.setSelectedItemId(itemId);
        }
    };

    /**
     * Reacts to three keys. Turning access info on only marks a check for onRestart, while turning
     * it off revokes access and notifies the altitude manager at once. Flexible agreement forwards
     * to the compass and notifies the manager. Network permission sets a flag that onRestart
     * consumes. False values for the last two keys are ignored.
     */
    public final StateListener preferenceListener = new StateListener() {
        @Override
        public void onStateChanged(String key, boolean value) {
            if (TextUtils.equals(key, "preferences_switch_access_info")) {
                if (value) {
                    pendingAccessCheck = true;
                } else {
                    NetworkUtil.setAccessInfoAllowed(getApplicationContext(), Boolean.FALSE);
                    AltitudeManager.getInstance().setForcedAvailable(false);
                    AltitudeManager.getInstance().notifyStateChanged();
                }
            } else if (TextUtils.equals(key, "key_flexible_agree")) {
                if (value) {
                    compassFragment.onFlexibleAgree();
                    AltitudeManager.getInstance().notifyStateChanged();
                }
            } else if (TextUtils.equals(key, "allow_access_network")) {
                if (value) {
                    networkAccessAllowed = true;
                }
            }
        }
    };

    /**
     * Binder callbacks can arrive off the main thread, so the layout updates are posted with
     * runOnUiThread.
     */
    public IOplusZoomWindowObserver.Stub zoomWindowObserver = new IOplusZoomWindowObserver.Stub() {
        @Override
        public void onInputMethodChanged(boolean shown) {
        }

        @Override
        public void onZoomWindowDied(String pkg) {
        }

        @Override
        public void onZoomWindowHide(OplusZoomWindowInfo windowInfo) {
            // True only when the reported window belongs to the named package and is shown; the
            // value is only logged here.
            zoomWindowShown = TextUtils.equals(windowInfo.zoomPkg, "com.coloros.compass2") && windowInfo.windowShown;
            Logger.debug(TAG, "onZoomWindowHide: " + zoomWindowShown);
            runOnUiThread(() -> updateLayoutOnHide());
        }

        @Override
        public void onZoomWindowShow(OplusZoomWindowInfo windowInfo) {
            zoomWindowShown = TextUtils.equals(windowInfo.zoomPkg, "com.coloros.compass2") && windowInfo.windowShown;
            Logger.debug(TAG, "onZoomWindowShow: " + zoomWindowShown);
            runOnUiThread(() -> updateLayoutOnShow());
        }

        private void updateLayoutOnHide() {
            updateNavigationLayout();
        }

        // A root top padding of 0 is replaced by the status-bar inset; for example, padding 0 with
        // an inset of 80 becomes 80, while a non-zero padding is kept. The decor bottom padding is
        // reset to the navigation-bar inset, which is 0 below API 30.
        private void updateLayoutOnShow() {
            updateNavigationLayout();
            View activityRootView = getWindow().getDecorView();
            if (rootLayout != null) {
                int paddingTop = rootLayout.getPaddingTop();
                Logger.debug(TAG, "onZoomWindowShow, paddingTop: " + paddingTop);
                if (paddingTop == 0) {
                    paddingTop = getTopInsetValue();
                }
                Logger.debug(TAG, "onZoomWindowShow, top: " + paddingTop);
                rootLayout.setPadding(rootLayout.getPaddingLeft(), paddingTop, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
            }
            activityRootView.setPadding(activityRootView.getPaddingLeft(), activityRootView.getPaddingTop(), activityRootView.getPaddingRight(), getBottomInsetValue());
        }

    };
}
