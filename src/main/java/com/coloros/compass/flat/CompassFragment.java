/*
 * Runs a compass screen. It inflates and binds the compass, level, direction-text and altitude
 * (theodolite) views. It routes gravity, orientation and pressure sensor values to the level view,
 * the GL compass surface and the altitude manager. The surface reports back through
 * onDegreeRefresh and onAngleChanged, which update the degree text, scale, glow and pointer views.
 * Permission, privacy-notice and accuracy flows share the flags mRequestPermissions,
 * mRequestGranted, sRequestPerCallBack and mRequestAccuracyStatus, and meet in doAfterGranted and
 * in checkAccuracy, tryShowAccuracyDialog and startAccuracy, which may show the low-accuracy
 * container and move the guideline. Sizes are recomputed from the configuration on creation and on
 * each configuration change, and the two direction sounds load on a background thread.
 */
package com.coloros.compass.flat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;

import com.coloros.compass.view.AccuracyLowView;
import com.coloros.compass.view.CompassGLSurfaceView;
import com.coloros.compass.view.CompassGlowView;
import com.coloros.compass.view.CompassScaleView;
import com.coloros.compass.view.DirectionDataView;
import com.coloros.compass.view.FloatingPointer;
import com.coloros.compass.view.SimpleLevelView;
import com.coloros.compass.view.TheodoliteViewGroup;

import java.io.IOException;
import java.util.Arrays;

import app.altitude.AltitudeManager;
import app.altitude.CompassLocationManager;
import app.altitude.CompassState;
import app.altitude.ContextHolder;
import app.altitude.DensityUtils;
import app.altitude.DeviceUtils;
import app.altitude.StatsReporter;
import app.altitude.LongitudeState;
import app.altitude.Logger;
import app.altitude.NetworkUtil;
import app.altitude.ScreenRatio;
import app.altitude.ScreenUtils;
import app.altitude.SoundPlayer;

import app.resid.AnimIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import app.privacy.PrivacyPolicyManager;
import app.privacy.WeakHandler;

import androidx.core.content.res.ResourcesCompat;

import responsive.ui.ResponsiveUIUtils;

import compass.level.LocationUpdateListener;
import compass.level.SettingsFragmentBase;
import compass.level.WeakLocationListener;

/**
 * Acts as its own listener for degree refreshes, permission results and grants, privacy-policy
 * results, cardinal-direction sound events, angle changes and location updates, so each callback
 * below is reached from one of those sources.
 */
public class CompassFragment extends SettingsFragmentBase implements
        CompassGLSurfaceView.DegreeRefreshListener, PermissionHelper.PermissionResultListener,
        PermissionHelper.PermissionGrantListener, PrivacyPolicyManager.PrivacyPolicyListener,
        DirectionDataView.SoundEffectListener, CompassScaleView.AngleChangeListener, LocationUpdateListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.debug(TAG, "onCreateView");

        // The flexible-window flag and the window type are refreshed before inflation, because
        // later sizing code (getDirectionTextSize, updateLayoutParams, updateScreenRatio,
        // adjustGuidelineForTablet) reads ScreenUtils.sFlag.
        ScreenUtils.sFlag = ScreenUtils.isFlexibleWindowActive(getActivity());

        //update window type when fragment displayed
        ScreenUtils.determineWindowType(getContext(), getResources().getConfiguration());
        View inflate = inflater.inflate(LayoutIds.fragment_compass, viewGroup, false);
        // Loading starts before the views are bound. It runs on its own thread and reads mContext,
        // which onAttach has already set by this point.
        startSoundLoading();
        // The handler must exist before onActivityCreated and onDegreeRefresh, which both post to
        // it.
        mHandler = new CompassHandler(this);
        mPermissionHelper = new PermissionHelper(getActivity(), this, this);
        PrivacyPolicyManager.getInstance().setListener(this);
        mLevelViewTemp = inflate.findViewById(ViewIds.fl_level_view_tmp);
        mCompassAnimLayout = inflate.findViewById(ViewIds.compass_gl_group);
        mCompassSurfaceView = inflate.findViewById(ViewIds.compass_surface_view);
        // This registration is undone in onDestroy by passing null.
        mCompassSurfaceView.setAngleChangeListener(this);
        mTheodoliteParentLayout = inflate.findViewById(ViewIds.theodolite_view_group_parent);
        mTheodoliteViewGroup = inflate.findViewById(ViewIds.theodolite_view_group);
        mDirectionDataView = inflate.findViewById(ViewIds.direction_data_view);
        mDirectionDataTextView = inflate.findViewById(ViewIds.degree_text_view);
        mDirectionDataSignView = inflate.findViewById(ViewIds.degree_sign_view);
        mCompassScaleView = inflate.findViewById(ViewIds.compass_scale_view);
        mCompassGlowView = inflate.findViewById(ViewIds.compass_glow_view);
        mDegreeTextLayout = inflate.findViewById(ViewIds.degree_text_view_layout);
        mFloatingPointer = inflate.findViewById(ViewIds.pointer);
        // This uses mContext from onAttach. tryShowAccuracyDialog reads the stream volumes through
        // this manager.
        mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
        mAccuracyLowButtonContainer = inflate.findViewById(ViewIds.accuracy_low_container);
        mAccuracyLowButton = inflate.findViewById(ViewIds.accuracy_low_btn);
        mAccuracyLowTextView = inflate.findViewById(ViewIds.accuracy_low_tip_tv);
        mGuideline = inflate.findViewById(ViewIds.guideline2);
        mSimpleLevelView = inflate.findViewById(ViewIds.compass_simple_level);
        mCompassIndonesiaMark = inflate.findViewById(ViewIds.compass_indonesia_mark);
        mPlateImage = inflate.findViewById(ViewIds.iv_plate_and_shadow_bg);
        mParentLayout = inflate.findViewById(ViewIds.parent);

        // Restores the location-permission dialog if onSaveInstanceState recorded it as showing
        // under "is_show".
        if (bundle != null && bundle.getBoolean("is_show")) {
            mTheodoliteViewGroup.showLocationPermissionDialog();
        }

        // Tapping the altitude tips records a stats event and then runs the second-notice flow.
        // onConfigurationChanged installs the same listener again because rebuildTheodolite can
        // replace mTheodoliteViewGroup.
        mTheodoliteViewGroup.setTipsClickListener(new TheodoliteViewGroup.TipsClickListener() {

            @Override
            public void onAltitudeTipsClick(boolean isClickAltitude) {
                StatsReporter.reportTipsClick(mContext);
                doAfterSecondNotice(isClickAltitude);
            }
        });
        // This is paired with unregisterStateListener in onDestroy and in rebuildTheodolite.
        mTheodoliteViewGroup.registerStateListener();
        checkPermissionAndGrant();
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Logger.debug(TAG, "onCreate");
        // Message 1 reaches CompassHandler.handleMessage2 after 500 ms, which re-checks the stored
        // accuracy values once the view is up.
        mHandler.sendEmptyMessageDelayed(1, 500L);
        mCompassSurfaceView.setIRefreshDegree(this);
        mDirectionDataView.setSoundEffectListener(this);

        // The location manager holds the fragment only through WeakLocationListener. onDestroy
        // clears the callback.
        CompassLocationManager.getInstance().setCallback(new WeakLocationListener(this));

        // When the locale country is "PK", the degree text block is forced to left-to-right so the
        // number and sign keep their order.
        if (!TextUtils.isEmpty(getResources().getConfiguration().locale.getCountry()) && getResources().getConfiguration().locale.getCountry().equals("PK")) {
            //keep the degree text left-to-right for this country
            mDegreeTextLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        //set theodoliteView top round display
        if (ScreenUtils.isTablet(getActivity())) {
            // On tablets the level view placeholder gets a top margin picked by display density: a
            // much larger density, a zoomed density, or the default dimension. It is also fixed at
            // 300 dp square.
            ConstraintLayout.LayoutParams theodoliteParams = (ConstraintLayout.LayoutParams) mLevelViewTemp.getLayoutParams();
            if (DeviceUtils.isDensityMuchLarger(getActivity())) {
                theodoliteParams.topMargin = DeviceUtils.getDimensionPx(DimenIds.theodolite_margin_pressure_bottom);
            } else if (DeviceUtils.isDensityZoomed(getActivity())) {
                theodoliteParams.topMargin = DeviceUtils.getDimensionPx(DimenIds.theodolite_margin_largeui_bottom);
            } else {
                theodoliteParams.topMargin = DeviceUtils.getDimensionPx(DimenIds.driection_degree_magin_bottom);
            }
            theodoliteParams.width = DeviceUtils.dpToPx(getActivity(), 300.0f);
            theodoliteParams.height = DeviceUtils.dpToPx(getActivity(), 300.0f);
            mLevelViewTemp.setLayoutParams(theodoliteParams);
        }

        // The degree block gets fresh MATCH_PARENT by WRAP_CONTENT params. The theodolite parent's
        // own params are set back on it unchanged.
        final ConstraintLayout.LayoutParams directionParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        final ConstraintLayout.LayoutParams theodoliteParams = (ConstraintLayout.LayoutParams) mTheodoliteParentLayout.getLayoutParams();

        // Passing null hands DensityUtils.getWindowWidth no configuration here, whereas
        // onConfigurationChanged passes the new one.
        updatePointerLayout(null);

        mDegreeTextLayout.setLayoutParams(directionParams);
        mTheodoliteParentLayout.setLayoutParams(theodoliteParams);

        // The order matters: updateLayoutParams sets guidelinePercent, which updateGuideline
        // reads, before updateUi sizes the views and the tablet translation is measured.
        updateLayoutParams();
        updateUi(null);
        adjustGuidelineForTablet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 2 is the one used by the low-accuracy button in onViewCreated. All other
        // results are ignored here.
        if (requestCode != 2) {
            return;
        }

        // Clearing the guard lets startAccuracy run again, whatever the result.
        mRequestAccuracyStatus = false;

        // A cancel leaves the accuracy state and the button as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Logger.debug(TAG, "RING_REQUEST_CODE OK");

        if (intent == null) {
            return;
        }

        // When the accuracy screen reports "back_pressed", the stored flag also suppresses
        // checkDialogs until onDestroy resets it.
        mBackPressed = intent.getBooleanExtra("back_pressed", false);
        if (mBackPressed) {
            return;
        }

        // The accuracy extra defaults to 0 when absent. The container is hidden, and the guideline
        // moved, only if it is currently visible.
        mTheodoliteViewGroup.setAccuracy(intent.getIntExtra("accuracy", 0));
        if (mAccuracyLowButtonContainer == null || mAccuracyLowButtonContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        mAccuracyLowButtonContainer.setVisibility(View.GONE);
        updateGuideline(false, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // mContext is kept for the whole fragment. Views, sounds and network checks use it, so it
        // must be set before onCreateView.
        mContextForRes = ContextHolder.withSystemDensity(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.warn(TAG, "onResume");
        mCompassSurfaceView.onResume();
        // The altitude checks run only when the network check is disabled or the device is
        // connected.
        if (mTheodoliteViewGroup != null
                && (DeviceUtils.isCheckDisabled()
                || NetworkUtil.isConnected(mContext))) {
            AltitudeManager altitudeManager = AltitudeManager.getInstance();
            LongitudeState instance = LongitudeState.getInstance();
            //Pend Location permission check when come back location settings
            if (instance.isEnabled()) {
                Logger.debug(TAG, "isBackFromPermissionSetting");
                if (!LongitudeState.hasLocationPermission()) {
                    showPermissionDialog();
                }
                // A mean-sea-level pressure request is made here only when the pressure sensor and
                // location are available but location permission is still missing.
                if (altitudeManager.isPressureSensorAvailable()
                        && altitudeManager.isLocationAvailable()
                        && !LongitudeState.hasLocationPermission()) {
                    altitudeManager.requestPressureMeanSeaLevel();
                }
                instance.setEnabled(false);
            }
            //Pend pressure permission when come back pressure settings
            if (altitudeManager.isPressureReady()
                    && altitudeManager.isPressureSensorAvailable()) {
                altitudeManager.requestPressureMeanSeaLevel();
                Logger.debug(TAG, "notifyStateChange");
                altitudeManager.notifyStateChanged();
                altitudeManager.setPressureReady(false);
            }
            // With altitude disabled the tips are always shown. Otherwise they follow whether
            // location permission is held.
            if (!AltitudeManager.getInstance().isEnabled()) {
                mTheodoliteViewGroup.setLongitudeTipsVisibilityState(true);
            } else {
                mTheodoliteViewGroup.setLongitudeTipsVisibilityState(LongitudeState.hasLocationPermission());
            }
        }

        // This re-enables level drawing that onPause turned off.
        setEnabledState(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.warn(TAG, "onPause");
        mCompassSurfaceView.onPause();
        // Location is released on pause as well as on stop and destroy, so updates stop whenever
        // the fragment leaves the foreground.
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.onPause();
            CompassLocationManager.getInstance().release();
        }
        setEnabledState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.warn(TAG, "onStop");
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.resetLocation();
            CompassLocationManager.getInstance().release();
        }
    }

    @Override
    public void onDestroyView() {
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dropping all queued work stops the delayed message 1, a pending mRefreshRunnable and any
        // posted degree updates from touching views after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.unregisterStateListener();
            mTheodoliteViewGroup.onDestroy();
            CompassLocationManager.getInstance().release();
        }
        super.onDestroy();
        Logger.warn(TAG, "onDestroy");
        // Resetting mBackPressed lets the next instance check dialogs again.
        mBackPressed = false;
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
        }
        CompassLocationManager.getInstance().clearCallback();

        if (mCompassSurfaceView != null) {
            mCompassSurfaceView.setAngleChangeListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // This is read back in onCreateView to reopen the location dialog after recreation.
        bundle.putBoolean("is_show", mTheodoliteViewGroup.isShowingLocationDialog());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug(TAG, "onRequestPermissionsResult" + Arrays.toString(grantResults) + Arrays.toString(permissions));
        // Brings back the degree sign that onPermissionResult hides while a request is pending.
        if (mDirectionDataSignView != null) {
            mDirectionDataSignView.setVisibility(View.VISIBLE);
        }
        // Results are forwarded to the helper only when more than one grant result arrives. A
        // single-result or empty callback only restores the sign view.
        if (mPermissionHelper != null && grantResults.length > 1) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger.debug(TAG, "onConfigurationChanged: ");
        // The state type is read before any layout work. The location-off dialog is dismissed only
        // when it equals 5 and the dialog is showing.
        int stateType = AltitudeManager.getInstance().getStateType();
        ScreenUtils.sFlag = ScreenUtils.isFlexibleWindowActive(getActivity());

        ScreenUtils.determineWindowType(mContext, configuration);

        mTheodoliteViewGroup.updateItemLayout();

        if (mTheodoliteViewGroup.mLocationOffDialog != null
                && mTheodoliteViewGroup.mLocationOffDialog.isShowing() && 5 == stateType) {
            mTheodoliteViewGroup.mLocationOffDialog.dismiss();
            Log.d(TAG, "onConfigurationChanged: dismiss()");
        }
        // updateScreenRatio may replace mTheodoliteViewGroup, so the later calls in this method
        // act on the new instance, which is why the tips listener and state listener are installed
        // again.
        updateScreenRatio(configuration);
        mTheodoliteViewGroup.setPressureTitleMarginTop(configuration);
        updateUi(configuration);
        updatePointerLayout(configuration);

        mTheodoliteViewGroup.setTipsClickListener(new TheodoliteViewGroup.TipsClickListener() {

            @Override
            public void onAltitudeTipsClick(boolean isClickAltitude) {
                StatsReporter.reportTipsClick(mContext);
                doAfterSecondNotice(isClickAltitude);
            }
        });
        mTheodoliteViewGroup.registerStateListener();
        // The runnable is created once and reused. If an earlier change's post is still queued it
        // is removed first, so quick successive changes lead to a single doAfterGranted 100 ms
        // after the last one.
        if (mRefreshRunnable == null) {
            mRefreshRunnable = new Runnable() {
                @Override
                public void run() {
                    doAfterGranted(false, false);
                }
            };
        } else if (mHandler.hasCallbacks(mRefreshRunnable)) {
            Logger.debug(TAG, "onConfigurationChanged: ignore by callback exist");
            mHandler.removeCallbacks(mRefreshRunnable);
        }
        mHandler.postDelayed(mRefreshRunnable, 100L);
        //guideline setGuidelinePercent
        updateLayoutParams();

        adjustGuidelineForTablet();
    }

    /**
     * The plate image is sized square at 1.6 times the window width from DensityUtils. For
     * example, a width of 1000 gives 1600 for both sides. It does nothing while the fragment is
     * detached.
     */
    public final void updateIconSize(Configuration configuration) {
        if (getContext() != null) {
            float density = 1.6f * DensityUtils.getWindowWidth(getContext(), configuration);
            ViewGroup.LayoutParams layoutParams = mPlateImage.getLayoutParams();
            layoutParams.height = (int) density;
            layoutParams.width = (int) density;
            mPlateImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Recomputes the low-accuracy container's margins and constraints and the guideline fraction
     * for the current font scale and window kind. With a font scale of 1.0 on a plain phone (no
     * fold window, not 1:7, flexible state not 2), the result is topMargin 16 dp, side margins 16
     * dp, guidelinePercent 0.38 and no bottom constraint.
     */
    public final void updateLayoutParams() {
        if (getActivity() == null) {
            return;
        }

        int topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_16dp);
        // The fraction is reset on each call so a 0.32 or 0.4 from an earlier configuration does
        // not carry over.
        guidelinePercent = 0.38f;
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAccuracyLowButtonContainer.getLayoutParams();
        Configuration configuration = getResources().getConfiguration();
        float fontScale = configuration.fontScale;
        boolean sSpecialVersion = ScreenUtils.sFlag;
        boolean inQHD17 = sSpecialVersion && ScreenUtils.getRatioType(mContext, getResources().getConfiguration())
                == ScreenRatio.RATIO_1_7;

        //phone with fold middle window
        boolean inFoldWindow = ScreenUtils.isMediumWindow(mContext) && !ScreenUtils.isTablet(mContext);
        // tablet and foldable QHD+
        boolean inTabletWindow17 = ScreenUtils.isTablet(mContext) && ScreenUtils.getRatioType(
                mContext, configuration) == ScreenRatio.RATIO_1_7;
        int leftMargin;

        // Under enlarged fonts the top margin shrinks to 6 dp, or 12 dp with 0.4 when unfolded. In
        // the 1:7 or flexible-state-2 case it drops to 0 with 0.32, unless the window is flexible
        // state 2 and unfolded with remapping allowed, which keeps 6 dp.
        if (fontScale > 1.0f) {
            //compass font is huge
            guidelinePercent = 0.38f;
            topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_6dp);
            if (ResponsiveUIUtils.obtainInstance().isUnfolded(mContext)) {
                guidelinePercent = 0.4f;
                topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_12dp);
            }
            // QHD17
            if (inQHD17 || ScreenUtils.getFlexibleWindowState(getActivity()) == 2) {
                if (ScreenUtils.getFlexibleWindowState(getActivity()) == 2
                        && ResponsiveUIUtils.obtainInstance().isUnfolded(mContext)
                        && !DeviceUtils.isFoldRemapDisabledFlag()) {
                    topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_6dp);
                } else {
                    topMargin = 0;
                    guidelinePercent = 0.32f;
                }
            }
        } else {
            // At normal font size a fold-middle window gets 24 dp. In the 1:7 or flexible-state-2
            // case it becomes 16 dp for a flexible fold window and otherwise 6 dp with fraction
            // 0.32.
            if (inFoldWindow && !DeviceUtils.isFoldRemapDisabledFlag()) {
                topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_24dp);
            }
            if (inQHD17 || ScreenUtils.getFlexibleWindowState(getActivity()) == 2) {
                if (ScreenUtils.getFlexibleWindowState(getActivity()) == 2
                        && inFoldWindow && !DeviceUtils.isFoldRemapDisabledFlag()) {
                    topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_16dp);
                } else {
                    topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_6dp);
                    guidelinePercent = 0.32f;
                }
            }
        }

        int degreePadding = DeviceUtils.getDimensionPx(DimenIds.dimens_16dp);
        leftMargin = degreePadding;
        // Tablets override whatever top margin the font branch chose with 16 dp. Their side margin
        // is the tablet dimension in the 1:7 ratio and 88 dp otherwise. Fold-middle phones get 40
        // dp sides.
        if (ScreenUtils.isTablet(mContext)) {
            topMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_16dp);
            leftMargin = inTabletWindow17 ? DeviceUtils.getDimensionPx(DimenIds.tablet_margin_left) : DeviceUtils.getDimensionPx(DimenIds.dimens_88dp);
        } else if (inFoldWindow && !DeviceUtils.isFoldRemapDisabledFlag()){
            leftMargin = DeviceUtils.getDimensionPx(DimenIds.dimens_40dp);
        }

        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = leftMargin;
        // Fold and tablet windows outside 1:7 anchor the container above guideline_tab_top with a
        // 0.2 vertical bias. Other windows clear both bottom constraints.
        if ((inFoldWindow || ScreenUtils.isTablet(mContext)) && !DeviceUtils.isFoldRemapDisabledFlag() && !inQHD17) {
            layoutParams.bottomToTop = ViewIds.guideline_tab_top;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.verticalBias = 0.2f;
        } else {
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
        mAccuracyLowButtonContainer.setLayoutParams(layoutParams);

        // set guidelinePercent
        updateGuideline(!(mAccuracyLowButtonContainer.getVisibility()
                        != View.VISIBLE), true);
    }

    /**
     * Rebuilds the theodolite group unless the special flag is set both now and at the last call
     * and the ratio has not changed. The first call always rebuilds, because wasSpecialLocale
     * starts false. With the flag set twice in a row, a change from one ratio to another also
     * rebuilds, while an unchanged ratio does not.
     */
    public final void updateScreenRatio(Configuration configuration) {
        boolean sSpecialVersion = ScreenUtils.sFlag;
        ScreenRatio ratioType = ScreenUtils.getRatioType(getContext(), configuration);

        // Rebuild unless the special flag stays set and the known ratio is unchanged
        if (!sSpecialVersion || !wasSpecialLocale) {
            rebuildTheodolite();
        } else if (lastScreenRatio != null && ratioType != lastScreenRatio) {
            rebuildTheodolite();
        }

        lastScreenRatio = ratioType;
        wasSpecialLocale = sSpecialVersion;
    }

    /**
     * Swaps in a new theodolite group built with no attributes. The old one's state listener and
     * tips listener are detached first. The new instance has neither until the caller installs
     * them again.
     */
    public final void rebuildTheodolite() {
        if (mTheodoliteParentLayout == null || mTheodoliteViewGroup == null) {
            return;
        }
        mTheodoliteParentLayout.removeAllViews();
        mTheodoliteViewGroup.unregisterStateListener();
        mTheodoliteViewGroup.clearTipsClickListener();
        mTheodoliteViewGroup = new TheodoliteViewGroup(getContext(), null);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTheodoliteViewGroup.setLayoutParams(params);
        mTheodoliteParentLayout.addView(mTheodoliteViewGroup);
    }

    /**
     * Both branches end in doAfterGranted(false, false). When the check is not disabled, a
     * connected device is first marked forced-available.
     */
    public final void checkPermissionAndGrant() {
        if (DeviceUtils.isCheckDisabled()) {
            doAfterGranted(false, false);
        } else {
            if (NetworkUtil.isConnected(mContext) && !AltitudeManager.getInstance().isForcedAvailable()) {
                AltitudeManager.getInstance().setForcedAvailable(true);
            }
            doAfterGranted(false, false);
        }
    }

    /**
     * Updates the sizes of the compass views for the given configuration.
     */
    public final void updateUi(Configuration configuration) {
        // The text size resource is chosen once and applied to both text views and the direction
        // view. The surface, scale and glow views size themselves from the configuration.
        final int directionTextSizeId = getDirectionTextSize();
        mCompassSurfaceView.setMainDrawableWidthAndHeight(configuration);
        mCompassScaleView.setWidthAndHeight(configuration);
        mCompassGlowView.setWidthAndHeight(configuration);
        DeviceUtils.setSuitableFontSize(mDirectionDataTextView, getActivity(), directionTextSizeId, 2);
        DeviceUtils.setSuitableFontSize(mDirectionDataSignView, getActivity(), directionTextSizeId, 2);
        mDirectionDataView.setTextSize(directionTextSizeId);

        updateIconSize(configuration);

        // CompassApplication.isEnabled chooses between the level view and mCompassIndonesiaMark.
        // The mark's height is 0.2027 of the window width, so a width of 1000 gives 202.
        if (CompassApplication.isEnabled()) {
            mSimpleLevelView.setVisibility(View.GONE);
            mCompassIndonesiaMark.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCompassIndonesiaMark.getLayoutParams();
            layoutParams.height = (int) (DensityUtils.getWindowWidth(mContext, configuration) * 0.2027f);
            mCompassIndonesiaMark.setLayoutParams(layoutParams);
        } else {
            mSimpleLevelView.setVisibility(View.VISIBLE);
            mCompassIndonesiaMark.setVisibility(View.GONE);
            mSimpleLevelView.setWidthAndHeight(configuration);
        }
    }

    /**
     * Places the floating pointer by display rotation. With a window width of 1080, pointerSize is
     * about 72.0, pointerSizeZoomed is 189 − 75.6, truncated to 113, and the pointer's long side
     * is 72.0 × 1.3 × 2.2, truncated to 205.
     */
    public final void updatePointerLayout(Configuration configuration) {
        //set pointer view param
        float pointerHeightWidth = DensityUtils.getWindowWidth(mContext, configuration);
        float pointerSize = 0.06666f * pointerHeightWidth;
        int pointerSizeZoomed = (int) (pointerHeightWidth * 0.175f - 0.3f * pointerSize *3.5f);
        float zoom = 1.3f;

        // Nothing is laid out until the pointer has an icon view, since its params are read from
        // that view.
        if (mFloatingPointer.getIcon() == null) {
            return;
        }
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) mFloatingPointer.getIcon().getLayoutParams();

        ConstraintSet set = new ConstraintSet();
        ConstraintLayout constraintLayout = mFloatingPointer.findViewById(ViewIds.cl_pointer);
        set.clone(constraintLayout);
        // At 90 degrees the landscape drawable is pinned to the left edge and offset by the left
        // margin. At 270 degrees it is pinned right and offset by the right margin. Any other
        // rotation uses the portrait drawable, centred horizontally and offset from the top.
        if (ScreenUtils.getRotation(requireContext()) == Surface.ROTATION_90) {
            mFloatingPointer.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableIds.floating_pointer_land_new, null));
            set.setVerticalBias(ViewIds.iv_pointer, 0.5f);
            set.setHorizontalBias(ViewIds.iv_pointer, 0.0f);
            set.applyTo(constraintLayout);
            clp.leftMargin = pointerSizeZoomed;
            clp.width = (int) (pointerSize * zoom * 2.2f);
            clp.topMargin = 0;
        } else if (ScreenUtils.getRotation(requireContext()) == Surface.ROTATION_270) {
            mFloatingPointer.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableIds.floating_pointer_land_new, null));
            set.setVerticalBias(ViewIds.iv_pointer, 0.5f);
            set.setHorizontalBias(ViewIds.iv_pointer, 1.0f);
            set.applyTo(constraintLayout);
            clp.rightMargin = pointerSizeZoomed;
            clp.width = (int) (pointerSize * zoom * 2.2f);
            clp.topMargin = 0;
        } else {
            mFloatingPointer.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableIds.floating_pointer_new, null));
            set.setVerticalBias(ViewIds.iv_pointer, 0.0f);
            set.setHorizontalBias(ViewIds.iv_pointer, 0.5f);
            set.applyTo(constraintLayout);
            clp.height = (int) (pointerSize * zoom * 2.2f);
            clp.leftMargin = 0;
            clp.rightMargin = 0;
            clp.topMargin = pointerSizeZoomed;
        }
    }

    @Override
    public void onDegreeRefresh(final float degree) {
        // The refresh is posted to mHandler rather than handled in the caller's context. The
        // degree is truncated, so 45.9 and 45.2 both count as 45, and the views change only when
        // that whole number changes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int degreeIn = (int) degree;
                if (mCurrentDegree != degreeIn) {
                    mDirectionDataView.updateDegree(degreeIn, mDirectionDataTextView, mDirectionDataSignView);
                    mCurrentDegree = degreeIn;
                    mDirectionDataView.updateContentDescription(mParentLayout, mCurrentDegree);

                    // An announcement is scheduled only while the parent has accessibility focus.
                    // The delegate cancels any pending announcement when that focus is cleared.
                    if (mParentLayout.isAccessibilityFocused()) {
                        mDirectionDataView.scheduleAnnouncement(mCurrentDegree);
                    }
                    mParentLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                            super.onInitializeAccessibilityEvent(host, event);
                            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                                mDirectionDataView.cancelPendingAnnouncement();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPermissionResult(boolean needReRequestPermission) {
        // sRequestPerCallBack is static and stays true once any permission callback arrives, even
        // across fragment instances.
        mRequestPermissions = needReRequestPermission;
        sRequestPerCallBack = true;
        Logger.debug(TAG, "requestPermissions request = " + needReRequestPermission
                    + " accuracy = " + CompassState.sWatchCompassStatus + " sRequestPerCallBack = "
                    + sRequestPerCallBack);
        // When no re-request is needed, location is bound. On flexible devices the accuracy dialog
        // is considered if an accuracy value was received and the watched status is below 1.
        if (!needReRequestPermission) {
            mTheodoliteViewGroup.bindLocationCallback(this);
            if (FlatCompass.isFlexibleAvailable(getActivity()) && CompassState.sReceivedAccuracy && CompassState.sWatchCompassStatus < 1) {
                checkAccuracy(getActivity());
            }
        }
        // While a request is pending, the degree sign is hidden here and shown again by
        // onRequestPermissionsResult.
        if (mRequestPermissions) {
            //request permission not callback onPause , can't hide
            mDirectionDataSignView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPolicyResult(boolean isGranted) {
        Logger.info(TAG, "[doAfterPermitted]");
        // The policy decision sets whether altitude is enabled, and doAfterGranted then updates
        // the tips for it.
        AltitudeManager.getInstance().setEnabled(isGranted);
        doAfterGranted(false, false);
    }

    public void checkDialogs(boolean isBackFromActivity) {
        // Because && binds tighter than ||, this passes when location permission is missing, or
        // when the user did not return by back press and the caller is not returning from an
        // activity. It then still needs the check disabled or a network, and no request in flight.
        if (mPermissionHelper != null && getActivity() != null && !mPermissionHelper.checkPermission(getActivity())
                || !mBackPressed && !isBackFromActivity) {//not check dialog when back from location setting
            if (DeviceUtils.isCheckDisabled() || NetworkUtil.isConnected(CompassApplication.getInstance())) {
                if (mPermissionHelper != null && !mRequestPermissions) {
                    showPermissionDialog();
                }
            }
        }
    }

    public void showPermissionDialog() {
        // Starting location through the theodolite group, with this fragment as listener, is what
        // leads to the location permission dialog.
        mTheodoliteViewGroup.startLocation(this);
    }

    public final void showUserNoticeSecondDialog(final boolean isClickAltitude) {
        boolean isPressure = AltitudeManager.getInstance().isPressureSensorAvailable();
        Logger.debug(TAG, "doUserNoticeSecondDialog == isPressure:" + isPressure);
        // The prompt appears only while the activity is RESUMED, so calls during pause are
        // dropped. Allowing re-runs the second-notice flow with the same flag. Denying clears
        // forced-available. Both paths notify state listeners.
        if (getActivity() != null && getActivity().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            PrivacyPolicyManager.getInstance().showPermissionPrompt(mContext, isPressure, isClickAltitude,
                    new UserNoticeCallback() {
                        @Override
                        public void onAllowed() {
                            doAfterSecondNotice(isClickAltitude);
                            AltitudeManager.getInstance().notifyStateChanged();
                        }

                        @Override
                        public void onDenied() {
                            AltitudeManager.getInstance().setForcedAvailable(false);
                            AltitudeManager.getInstance().notifyStateChanged();
                        }
                    });
        }
    }

    /**
     * Requests location when permission is missing, then shows the tips to match the current
     * permission.
     */
    public void refreshLongitudeTips() {
        if (!LongitudeState.hasLocationPermission()) {
            showPermissionDialog();
        }
        mTheodoliteViewGroup.setLongitudeTipsVisibilityState(LongitudeState.hasLocationPermission());
    }

    public final void checkAccuracy(Context context) {
        if (context == null || !DeviceUtils.isActivityAlive(context)) {
            return;
        }

        // Both branches reach tryShowAccuracyDialog, so it runs whenever mPermissionHelper is set
        // and the context belongs to a live activity.
        if (mPermissionHelper != null && !mRequestPermissions && sRequestPerCallBack) {
            tryShowAccuracyDialog(context);
        } else if (mPermissionHelper != null) {
            tryShowAccuracyDialog(context);
        }
    }

    /**
     * The additional functions were agreed outside this page (the privacy settings), so the
     * location and altitude panel starts as it does after a grant.
     */
    public void onFlexibleAgree() {
        doAfterGranted(false, false);
    }

    /**
     * With the check disabled, this grants straight away. When connected and not yet
     * forced-available, it marks forced-available and grants. Any other case, including having no
     * network, shows the second notice with isClickAltitude false.
     */
    public final void doAfterSecondNotice(boolean isClickAltitude) {
        Logger.debug(TAG, "doUserNoticeSecondDialog isClickAltitude = " + isClickAltitude);
        if (DeviceUtils.isCheckDisabled()) {
            doAfterGranted(false, false);
        } else if (NetworkUtil.isConnected(mContext) && !AltitudeManager.getInstance().isForcedAvailable()) {
            Logger.debug(TAG, "doUserNoticeSecondDialog == doAfterGranted");
            AltitudeManager.getInstance().setForcedAvailable(true);
            doAfterGranted(false, false);
        } else {
            showUserNoticeSecondDialog(false);
        }
    }

    @Override
    public void doAfterGranted(boolean isUserGranted, boolean isFirstRequestLocation) {
        Logger.debug(TAG, "doAfterGranted");
        if (mTheodoliteViewGroup == null) {
            return;
        }

        // hasNoNet is true only when the network check is active and there is no connection.
        boolean hasNoNet = !DeviceUtils.isCheckDisabled() && !NetworkUtil.isConnected(mContext);
        if (AltitudeManager.getInstance().isEnabled() && !hasNoNet) {
            //if tips has displayed,it should depends on the real place.
            //if tips hasn't displayed,it depends on isLowAccuracy.
            mTheodoliteViewGroup.setLongitudeTipsVisibilityState(LongitudeState.hasLocationPermission());

            // A user grant records the grant, binds location, and either asks again for the first
            // location request (marking pressure ready for onResume) or clears the pending-request
            // flag. It then considers the accuracy dialog.
            if (isUserGranted) {
                mRequestGranted = true;
                sRequestPerCallBack = true;
                mTheodoliteViewGroup.bindLocationCallback(this);
                if (isFirstRequestLocation) {
                    AltitudeManager.getInstance().setPressureReady(true);
                    showPermissionDialog();
                } else {
                    mRequestPermissions = false;
                }
                if (CompassState.sReceivedAccuracy && CompassState.sWatchCompassStatus < 1) {
                    checkAccuracy(getActivity());
                }
            } else {
                showPermissionDialog();
            }
        } else {
            // Without altitude or without a network, the tips are forced on and the view group
            // reports that no coordinates are available.
            mTheodoliteViewGroup.setLongitudeTipsVisibilityState(true);
            mTheodoliteViewGroup.reportNoLongitudeLatitude();
        }
    }

    public final void tryShowAccuracyDialog(Context activity) {
        Logger.debug(TAG, "isOpenAccuracy mRequestPermissions = " + mRequestPermissions
                + " mRequestGranted = " + mRequestGranted + " sRequestPerCallBack = "
                + sRequestPerCallBack);

        // Nothing is shown while the fragment is not marked visible to the user.
        if (!getUserVisibleHint()) {
            Logger.debug(TAG, "isOpenAccuracy: user visible hint is false, return");
            return;
        }

        if (mAudioManager != null) {
            int systemVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            int musicVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int voiceCallVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

            // On the device model in problemModel, the flow stops when the system, music or
            // voice-call volume is 13 or higher.
            if (Build.MODEL.equals(problemModel)
                    && (systemVolume >= 13 || musicVolume >= 13 || voiceCallVolume >= 13)) {
                return;
            }
        }
        // The dialog starts only after a permission callback. If a permission request is still
        // pending, it starts only when the request was granted. Without a pending request it
        // always starts.
        if (sRequestPerCallBack) {
            if (mRequestPermissions) {
                if (mRequestGranted) {
                    startAccuracy(activity);
                    return;
                } else {
                    return;
                }
            }
            startAccuracy(activity);
        }
    }

    /**
     * Shows the low-accuracy container and resets location, at most once until
     * mRequestAccuracyStatus is cleared by onActivityResult or by a recovering accuracy in
     * onAccuracyChanged.
     */
    public final void startAccuracy(Context activity) {
        if (activity == null || !DeviceUtils.isActivityAlive(activity)) {
            return;
        }

        Logger.debug(TAG, "startAccuracy = " + mRequestAccuracyStatus);
        if (mRequestAccuracyStatus) {
            return;
        }
        mRequestAccuracyStatus = true;

        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.resetLocation();
        }

        // The guideline moves only when the container was GONE. A container that is INVISIBLE is
        // left alone.
        if (mAccuracyLowButtonContainer != null && mAccuracyLowButtonContainer.getVisibility() == View.GONE) {
            mAccuracyLowButtonContainer.setVisibility(View.VISIBLE);
            updateGuideline(true, false);
        }
    }

    /**
     * Applies guidelinePercent when the accuracy container shows or the screen is unfolded.
     * Otherwise it applies 1.2 times that value, so 0.38 becomes 0.456 and 0.32 becomes 0.384. On
     * unfolded screens only configuration changes update it.
     */
    public final void updateGuideline(boolean isAccuracyLayoutShow, boolean isChangeConfiguration) {
        if (mGuideline == null) {
            return;
        }

        if (ResponsiveUIUtils.obtainInstance().isUnfolded(mContext) && !isChangeConfiguration) {
            return;
        }

        if (isAccuracyLayoutShow || ResponsiveUIUtils.obtainInstance().isUnfolded(mContext)) {
            mGuideline.setGuidelinePercent(guidelinePercent);
        } else {
            //Degree Text move up
            mGuideline.setGuidelinePercent(guidelinePercent * 1.2f);
        }
    }

    /**
     * Picks the text size by priority: tablet with the special flag (Burmese first), then tablet
     * alone (Burmese first), then the special flag with Burmese. The 1:7 ratio is checked only for
     * non-tablet, non-Burmese windows with the flag; Burmese follows, then the default.
     */
    public final int getDirectionTextSize() {
        boolean isTablet = ScreenUtils.isTablet(this.mContext);
        boolean zIsSpecialVersion = ScreenUtils.sFlag;
        boolean isBurm = DeviceUtils.isBurmeseLocale();
        if (isTablet && zIsSpecialVersion && isBurm) {
            return DimenIds.direction_data_view_text_size_table_in_burmese;
        } else if (isTablet && zIsSpecialVersion) {
            return DimenIds.direction_data_view_text_size_table_in;
        } else if (isTablet && isBurm) {
            return DimenIds.direction_data_view_text_size_table_burmese;
        } else if (isTablet) {
            return DimenIds.direction_data_view_text_size_table;
        } else if (zIsSpecialVersion && isBurm) {
            return DimenIds.direction_data_view_text_size_in_burmese;
        } else if (zIsSpecialVersion
                && ScreenUtils.getRatioType(mContext, getResources().getConfiguration())
                == ScreenRatio.RATIO_1_7) {
            return DimenIds.direction_data_view_text_size_in;
        } else if (isBurm) {
            return DimenIds.direction_data_view_text_size_burmese;
        } else {
            return DimenIds.direction_data_view_text_size;
        }
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        int senSorType = sensorEvent.sensor.getType();
        // Gravity values go to the level view only when the mark is not shown. The early return
        // keeps gravity events from changing the draw flags below.
        if (Sensor.TYPE_GRAVITY == senSorType) {
            if (mSimpleLevelView != null && !CompassApplication.isEnabled()) {
                mSimpleLevelView.onSensorUpdate(
                        sensorEvent.values[0],
                        sensorEvent.values[1],
                        sensorEvent.values[2]);
            }
            return;
        }

        if (mDirectionDataView != null) {
            // Each non-gravity event copies mNeedDraw into the sound/vibration and drawing
            // switches, so setNeedDraw takes effect on the next event.
            mDirectionDataView.setNeedPlaySoundAndVibrate(mNeedDraw);
        }
        if (mCompassSurfaceView != null) {
            mCompassSurfaceView.setNeedDraw(mNeedDraw);
        }
        if (Sensor.TYPE_ORIENTATION == senSorType) {
            // A NaN heading is replaced by 0. Negative headings wrap into range, so −30 becomes
            // 330. Headings above 360 are reduced, so 370 becomes 10, while exactly 360 passes
            // through unchanged.
            if ((sensorEvent.values[0] + "").equals("NaN")) {
                sensorEvent.values[0] = 0;
            }
            float value = sensorEvent.values[0];
            if (value < 0) {
                value = value + 360;
                value = value % 360;
            } else if (value > 360) {
                value = value % 360;
            }
            if (mCompassSurfaceView != null) {
                mCompassSurfaceView.startAnimation(value);
            }
        }

        if (Sensor.TYPE_PRESSURE == senSorType && mNeedDraw) {
            Logger.debug(TAG, "onSensorChanged: pressure = " + sensorEvent.values[0]);
            // Going through the float's string form keeps its short decimal, so 1013.2f becomes
            // 1013.2 instead of the widened 1013.2000122070312.
            AltitudeManager.getInstance().setPressure(
                    Double.parseDouble(String.valueOf(sensorEvent.values[0])));
        }
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
        Logger.debug(TAG, "onAccuracyChanged: accuracy = " + i + " sLastAccuracy=" + CompassState.sLastAccuracy);
        // Accuracy is checked when the new value is below 1 and differs from the last one, or when
        // both are 0. For example, last 3 and new 0 checks, last 0 and new 0 checks, and last 0
        // and new 2 hides the container and clears the guard.
        if (((CompassState.sLastAccuracy != i && i < 1)
                || (CompassState.sLastAccuracy == 0 && i == 0))) {
            checkAccuracy(getActivity());
        } else {
            mRequestAccuracyStatus = false;
            if (mAccuracyLowButtonContainer != null
                    && mAccuracyLowButtonContainer.getVisibility() == View.VISIBLE) {
                mAccuracyLowButtonContainer.setVisibility(View.GONE);
                updateGuideline(false, false);
            }
        }
        // The value is always passed on to the theodolite group, whichever branch ran.
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.setAccuracy(i);
        }
    }

    @Override
    public void setEnabledState(boolean enabled) {
        if (mSimpleLevelView != null) {
            mSimpleLevelView.setDrawingEnabled(enabled);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Request code 2 ties this launch to the branch handled in onActivityResult.
        mAccuracyLowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info(TAG, "[jump to AccuracyLowView]");
                Intent intent = new Intent(getActivity(), AccuracyLowView.class);
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(AnimIds.oppo_push_up_enter, AnimIds.oppo_zoom_fade_exit);
            }
        });
    }

    @Override
    public void onCardinalDegree() {
        // A sound plays only once its id is loaded and the load listener has marked it successful.
        playSound(mDirectionNorthSoundId, mDirectionNorthSoundLoadedSuccess);
    }

    @Override
    public void onIntercardinalDegree() {
        playSound(mDirectionOtherSoundId, mDirectionOtherSoundLoadedSuccess);
    }

    /**
     * The player is created lazily in case loading has not reached it yet. An id of 0 means not
     * loaded, and it is skipped together with unconfirmed loads. Playback errors are caught so a
     * failed sound cannot stop the degree updates.
     */
    public final void playSound(int sound, boolean isPlayLoadedSound) {
        if (mSoundPlayer == null) {
            mSoundPlayer = SoundPlayer.getInstance();
            mSoundPlayer.createSoundPool();
        }
        if (sound == 0 || !isPlayLoadedSound) {
            return;
        }

        try {
            Logger.debug(TAG, "play sound:" + sound);
            mSoundPlayer.playSound(sound, 1.0f, 1.0f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startSoundLoading() {
        // The sound ids and player are written from this thread and later read by playSound and
        // the load listener.
        new Thread(() -> loadSounds()).start();
    }

    /**
     * Adjusts the translation on tablets in the 1:7 ratio when the special flag is set.
     */
    public final void adjustGuidelineForTablet() {
        if (getActivity() == null || mParentLayout == null || mDegreeTextLayout == null) {
            return;
        }

        boolean isTablet = ScreenUtils.isTablet(mContext);
        boolean zIsSpecialVersion = ScreenUtils.sFlag;
        ScreenRatio screenRatio = ScreenUtils.getRatioType(mContext, getResources().getConfiguration());

        if (!isTablet || !zIsSpecialVersion || screenRatio != ScreenRatio.RATIO_1_7) {
            return;
        }

        adjustTranslation();
    }

    /**
     * Moves the parent layout down so the degree text starts below the app bar.
     */
    public final void adjustTranslation() {
        if (getActivity() == null || mParentLayout == null || mDegreeTextLayout == null) {
            return;
        }

        mParentLayout.post(new Runnable() {
            @Override
            public void run() {
                mParentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        final View decor = getActivity().findViewById(ViewIds.abl);
                        if (decor == null) {
                            return;
                        }
                        int[] decorLoc = new int[2];
                        decor.getLocationInWindow(decorLoc);

                        int decorBottom = decorLoc[1] + decor.getHeight();
                        float currentTranslationY = mParentLayout.getTranslationY();

                        int[] parentLoc = new int[2];
                        mDegreeTextLayout.getLocationInWindow(parentLoc);

                        // Subtracting the current translation gives the block's untranslated
                        // position, so repeated runs do not add up. Negative targets clamp to 0,
                        // and changes of 1 px or less are ignored.
                        int parentBottom = (int) (parentLoc[1] - currentTranslationY);
                        float targetTranslationY = decorBottom - parentBottom;
                        if (targetTranslationY < 0) {
                            targetTranslationY = 0;
                        }
                        if (Math.abs(targetTranslationY - currentTranslationY) > 1f) {
                            mParentLayout.setTranslationY(targetTranslationY);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onAngleChanged(float angle) {
        if (Math.abs(mLastAngle - angle) <= 0.05f) {
            mStableAngleCount++;
        } else {
            mStableAngleCount = 0;
        }

        if (mStableAngleCount < 5) {
            mLastAngle = angle;
            if (mCompassScaleView != null) {
                mCompassScaleView.setAngle(angle);
            }
            if (mCompassGlowView != null) {
                mCompassGlowView.setAngle(angle);
            }
            if (mFloatingPointer != null) {
                mFloatingPointer.setAngle(angle);
            }
        }
    }

    /**
     * Runs on the thread from startSoundLoading. The return on a null context still goes through
     * finally, and the two descriptors are closed there even when opening or loading throws.
     */
    public final void loadSounds() {
        Logger.debug(TAG, "initSoundData start");
        mSoundPlayer = SoundPlayer.getInstance();
        mSoundPlayer.createSoundPool();
        AssetFileDescriptor directionNorthSoundPath = null;
        AssetFileDescriptor directionOtherSoundPath = null;
        try {
            if (mContext == null) {
                return;
            }
            directionNorthSoundPath = mContext.getApplicationContext()
                    .getAssets()
                    .openFd("sound/direction_north.ogg");
            directionOtherSoundPath = mContext.getApplicationContext()
                    .getAssets()
                    .openFd("sound/direction_other.ogg");
            mDirectionNorthSoundId = mSoundPlayer.loadSound(directionNorthSoundPath, 1);
            mDirectionOtherSoundId = mSoundPlayer.loadSound(directionOtherSoundPath, 1);
            Logger.debug(TAG, "mDirectionNorthSoundId = " + mDirectionNorthSoundId
                    + ",mDirectionOtherSoundId = " + mDirectionOtherSoundId);
            // The load listener records success per sample id, and playSound waits for those
            // flags.
            mSoundPlayer.setLoadListener(new SoundLoadCompleteListener(this));
        } catch (Exception e) {
            Logger.warn(TAG, "initSoundData error " + e.getLocalizedMessage());
        } finally {
            try {
                if (directionNorthSoundPath != null) {
                    directionNorthSoundPath.close();
                }
                if (directionOtherSoundPath != null) {
                    directionOtherSoundPath.close();
                }
            } catch (IOException e) {
                Logger.warn(TAG, "directionNorthSoundPath close error");
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mTheodoliteViewGroup != null) {
            // These location callbacks each pass straight to the theodolite group when it exists.
            // An enabled provider is reported through onGpsStatusText.
            mTheodoliteViewGroup.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.onGnssEvent(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.onGpsStatusText(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (mTheodoliteViewGroup != null) {
            mTheodoliteViewGroup.onProviderDisabled(provider);
        }
    }

    public void setNeedDraw(boolean needDraw) {
        // This flag is read on each sensor event. It gates sound and vibration, surface drawing,
        // and pressure updates.
        this.mNeedDraw = needDraw;
    }

    public interface UserNoticeCallback {
        void onAllowed();

        void onDenied();

        /**
         * onDismiss defaults to doing nothing, so callers that handle only allow and deny, such as
         * showUserNoticeSecondDialog, need not implement it.
         */
        default void onDismiss() {};
    }

    /**
     * WeakHandler holds the fragment as the target. handleWithTarget casts it back and hands the
     * message on.
     */
    public static final class CompassHandler extends WeakHandler {

        public CompassHandler(CompassFragment referencedObject) {
            super(referencedObject);
        }

        @Override
        public void handleWithTarget(Message msg, Object target) {
            handleMessage2(msg, (CompassFragment) target);
        }

        public void handleMessage2(Message msg, CompassFragment target) {
            if (msg.what == 1) {
                Logger.debug(TAG, "handleMessage: accuracy = " + CompassState.sWatchCompassStatus
                            + " sLastAccuracy=" + CompassState.sLastAccuracy);
                // Uses the same rule as onAccuracyChanged, applied to the watched status: check
                // when it is below 1 and differs from the last accuracy, or when both are 0.
                if ((CompassState.sLastAccuracy != CompassState.sWatchCompassStatus
                            && CompassState.sWatchCompassStatus < 1)
                            || (CompassState.sLastAccuracy == 0 && CompassState.sWatchCompassStatus == 0)) {
                    target.checkAccuracy(target.getActivity().getApplicationContext());
                }
            }
        }
    }

    private static final String TAG = "CompassTag CompassFragment";

    /**
     * Compared with Build.MODEL in tryShowAccuracyDialog to apply the volume limit.
     */
    public static String problemModel = "PHS110";
    /**
     * Static, so it is shared by every instance and outlives fragment recreation.
     */
    public static boolean sRequestPerCallBack;
    /**
     * Holds the last whole degree shown. onDegreeRefresh skips updates that truncate to this
     * value.
     */
    public int mCurrentDegree;

    public ConstraintLayout mDegreeTextLayout;
    public ConstraintLayout mParentLayout;
    public boolean mBackPressed;
    public TextView mDirectionDataSignView;
    public TextView mDirectionDataTextView;
    public CompassGLSurfaceView mCompassSurfaceView;
    public TheodoliteViewGroup mTheodoliteViewGroup;
    public LinearLayout mTheodoliteParentLayout;
    public ConstraintLayout mAccuracyLowButtonContainer;
    public DirectionDataView mDirectionDataView;
    public CompassGlowView mCompassGlowView;
    public CompassScaleView mCompassScaleView;
    public ConstraintLayout mCompassAnimLayout;
    public FloatingPointer mFloatingPointer;

    public Context mContextForRes;
    public AudioManager mAudioManager;
    public TextView mAccuracyLowButton;
    public TextView mAccuracyLowTextView;
    public PermissionHelper mPermissionHelper;

    /**
     * Written by updateLayoutParams and read by updateGuideline. It stays 0.0 until the first
     * layout pass.
     */
    public float guidelinePercent = 0.0f;
    public Guideline mGuideline;
    public CompassHandler mHandler;
    public Runnable mRefreshRunnable;
    public ImageView mPlateImage;

    /**
     * Permission and accuracy flow flags: a pending re-request, a user grant, and the once-only
     * guard for startAccuracy.
     */
    public boolean mRequestPermissions;
    public boolean mRequestGranted;
    public boolean mRequestAccuracyStatus;

    public SoundPlayer mSoundPlayer;
    /**
     * Both ids stay 0 until loadSounds succeeds. The success flags are set only by
     * SoundLoadCompleteListener.
     */
    public int mDirectionNorthSoundId = 0;
    public int mDirectionOtherSoundId = 0;
    public boolean mDirectionNorthSoundLoadedSuccess = false;
    public boolean mDirectionOtherSoundLoadedSuccess = false;
    public boolean mNeedDraw = true;
    public ScreenRatio screenRatio = ScreenRatio.RATIO_DEF;
    /**
     * Last ratio and special flag seen by updateScreenRatio. They decide whether the theodolite
     * group is rebuilt.
     */
    public   ScreenRatio lastScreenRatio = null;
    public boolean wasSpecialLocale = false;

    public ImageView mCompassIndonesiaMark;
    public FrameLayout mLevelViewTemp;
    public SimpleLevelView mSimpleLevelView;

    /**
     * Stability counter and last applied angle used by onAngleChanged to stop redundant view
     * updates.
     */
    public int mStableAngleCount = 0;
    public float mLastAngle = 0.0f;
    public Context mContext;
}
