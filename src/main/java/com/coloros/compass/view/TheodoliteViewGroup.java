/*
 * Shows longitude, latitude, air pressure and altitude in a RelativeLayout, with tip icons and
 * dialogs that explain missing data. The constructor picks one of two layouts by screen class and
 * sizes the text. AltitudeManager then drives the pressure and altitude rows through the
 * CompassListener methods, and LocationTheodolite drives the coordinate rows through the
 * TheodoliteCallback built in the constructor. Coordinate values are stored in fields and applied
 * by TheodoliteHandler messages after a short delay. Taps on labels and icons go through
 * tipsClick, which uses AltitudeManager's state type to choose a dialog or a listener call. The
 * callback reaches LocationTheodolite only through startLocation or bindLocationCallback.
 */
package com.coloros.compass.view;

import app.resid.ColorIds;
import app.resid.DimenIds;
import app.resid.LayoutIds;
import app.resid.StringIds;
import app.resid.ViewIds;

import app.altitude.AltitudeHelper;
import app.altitude.AltitudeManager;
import app.altitude.CompassListener;
import app.altitude.DeviceUtils;
import app.altitude.StatsReporter;
import app.altitude.LocationTheodolite;
import app.altitude.Logger;
import app.altitude.LongitudeState;
import app.altitude.ScreenRatio;
import app.altitude.ScreenUtils;
import app.altitude.TheodoliteCallback;
import app.privacy.PrivacyPolicyManager;
import app.privacy.WeakHandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloros.compass.flat.CompassApplication;
import com.coloros.compass.flat.PermissionHelper;
import com.coui.appcompat.progressbar.COUICompProgressIndicator;

import com.coloros.compass.flat.R;

import java.text.NumberFormat;

import theme.ThemeColorUtils;
import dialog.AlertDialogBuilder;

public class TheodoliteViewGroup extends RelativeLayout implements CompassListener {
    /**
     * Delay in ms before message 2 is posted after pressure data arrives without the sensor flag,
     * or after the pressure dialog is acknowledged.
     */
    private static final int ABOVE_PRESSURE_DIALOG_WAITING_TIME = 2000;
    /**
     * Delay in ms between handling message 2 and posting message 3.
     */
    private static final int ABOVE_RELOAD_LATITUDE_WAITING_TIME = 1000;
    /**
     * Minimum gap in ms between two accepted taps in tipsClick, measured with
     * SystemClock.elapsedRealtime.
     */
    private static final int CLICK_TIME_DELTA = 400;
    /**
     * Handler message codes. They are compared against message.what in TheodoliteHandler, so they
     * must stay distinct from the literal codes 2 and 3 used there.
     */
    private static final int MSG_WHAT_LATITUDE = 1;
    private static final int MSG_WHAT_LONGITUDE = 0;
    /**
     * Delay in ms between a coordinate callback and the message that writes its text to the views.
     */
    private static final int RELOAD_TEXT_TIME = 300;
    private static final String TAG = "CompassTag TheodoliteViewGroup";
    /**
     * Latest longitude text from the callback. The handler leaves the views unchanged while it is
     * null, and hides them when it is "--".
     */
    public String mapLongitude;
    public String mapLatitude;
    public boolean mapLongitudeEast;
    public boolean mLatitudeNorth;
    /**
     * Set only by setPressureAltitudeVisibilityState, and true exactly when that call asked for
     * VISIBLE. onSensorData reads it to decide whether code 0 shows a dialog and whether code -1
     * updates the rows.
     */
    public boolean pressureHasSensor;
    /**
     * Shared slot for the location, network and pressure dialogs. tipsClick clears it and then
     * shows whatever the chosen branch left in it.
     */
    public AlertDialog mLocationOffDialog;
    /**
     * Location permission dialog. It is built once and reused, and isShowingLocationDialog and
     * startLocation read it.
     */
    public AlertDialog mDialog;
    /**
     * Width of seaLevelLayout, recorded once by a global layout listener that removes itself after
     * the first pass.
     */
    public int seaLevelLayoutWidth;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds. It starts at 0, so the first
     * tap is accepted.
     */
    public long tipsClickTime;
    /**
     * Last state type passed to onAccuracyChanged. setLongitudeTipsVisibilityState leaves the
     * icons alone while it is 2.
     */
    public int currentStateType;
    /**
     * Written by each click listener just before it calls tipsClick. Only states 8 and 9 read it,
     * passing it on to tipsClickListener.
     */
    public boolean clickAltitude;
    public int pressureTitleMarginTop;
    /**
     * Set in onPause when a location-off dialog is kept open in state type 2. The permission
     * dialog's settings button sets it to false.
     */
    public boolean keepDialogOnPause;
    public TipsClickListener tipsClickListener;
    public AlertDialog mGpsWeakDialog = null;
    /**
     * Posts the delayed coordinate updates. It holds this view through WeakHandler, which passes
     * the view back as the target.
     */
    public TheodoliteHandler handler = new TheodoliteHandler(this);
    /**
     * Locale formatter with at least one fraction digit, so a whole value such as 1013 prints as
     * "1,013.0" in a US English locale.
     */
    public NumberFormat NUMBER_FORMATTER;
    /**
     * Read from a dimension resource once, at construction.
     */
    public final float pressureViewHeight;
    public LocationTheodolite locationTheodolite;
    public LayoutInflater mInflater;
    public ConstraintLayout containerLayout;
    public LinearLayout longitude_right_layout;
    public LinearLayout leftLayout;
    public View rlSeaLevel2;
    public LinearLayout pressureLayout;
    public LinearLayout pressureLayoutUnfold;
    public TextView longitudeDegreeView;
    public TextView latitudeDegreeView;
    public TextView longitudeView;
    public TextView latitudeView;
    public TextView pressureLabelView;
    public TextView mAutoNetworkTextView;
    public View seaLevelLayout;
    public TextView pressureLeftLabelView;
    public TextView pressureLeftLeftLabelView;
    public RelativeLayout mLatitudeParent;
    public RelativeLayout mLongitudeParent;
    public COUICompProgressIndicator full_loading_loadingView;
    public ImageView showTipsImage;
    public ImageView longitude_Tips_image;
    public ImageView latitude_Tips_image;
    /**
     * Holds a dimension resource id, not a pixel size. setSeaLevelText reuses it to give the
     * altitude value the same size as the degree text.
     */
    public int theodoliteDegreeViewTextSize;
    public String mEastString;
    public String mLatitudeNorthString;
    public String mWestString;
    public String mLatitudeSouthString;
    public String mapNetworkError;
    public String mapLocationError;
    public String mapLoc;
    public String pressureUnit;
    public TheodoliteCallback callback;

    /**
     * Applies delayed UI updates on the handler's thread. handleWithTarget receives the view from
     * WeakHandler and hands the message to handleGroupMessage.
     */
    public static final class TheodoliteHandler extends WeakHandler {
        public TheodoliteHandler(TheodoliteViewGroup theodoliteViewGroup) {
            super(theodoliteViewGroup);
        }

        @Override
        public void handleWithTarget(Message message, Object obj) {
            handleGroupMessage(message, (TheodoliteViewGroup) obj);
        }

        /**
         * Message 0 writes the longitude row and message 1 writes the latitude row, each from the
         * fields the callback stored. Message 2 only posts message 3 one second later.
         */
        public void handleGroupMessage(Message message, TheodoliteViewGroup theodoliteViewGroup) {
            int i = message.what;
            if (i != MSG_WHAT_LONGITUDE) {
                if (i != MSG_WHAT_LATITUDE) {
                    if (i == 2) {
                        theodoliteViewGroup.handler.sendEmptyMessageDelayed(3, ABOVE_RELOAD_LATITUDE_WAITING_TIME);
                    }
                } else {
                    // Null means no latitude has arrived yet, so the row keeps whatever it shows.
                    if (theodoliteViewGroup.mapLatitude == null) {
                        return;
                    }
                    // "--" hides both the hemisphere label and the degree text. INVISIBLE keeps
                    // their space, so the layout does not shift.
                    if (theodoliteViewGroup.mapLatitude.equals("--")) {
                        theodoliteViewGroup.latitudeDegreeView.setVisibility(View.INVISIBLE);
                        theodoliteViewGroup.latitudeView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    theodoliteViewGroup.latitudeDegreeView.setVisibility(View.VISIBLE);
                    theodoliteViewGroup.latitudeView.setVisibility(View.VISIBLE);
                    // The hemisphere label comes from the flag stored with the value, not from the
                    // text of the value.
                    if (theodoliteViewGroup.mLatitudeNorth) {
                        theodoliteViewGroup.latitudeView.setText(theodoliteViewGroup.mLatitudeNorthString);
                    } else {
                        theodoliteViewGroup.latitudeView.setText(theodoliteViewGroup.mLatitudeSouthString);
                    }
                    theodoliteViewGroup.latitudeDegreeView.setText(theodoliteViewGroup.mapLatitude);
                }
            } else {
                // The longitude branch follows the same rules as the latitude branch: null leaves
                // the row alone, "--" hides it, and anything else shows the label and the value.
                Logger.error(TheodoliteViewGroup.TAG, "handleMessage LONGITUDE");
                if (theodoliteViewGroup.mapLongitude == null) {
                    return;
                }
                if (theodoliteViewGroup.mapLongitude.equals("--")) {
                    theodoliteViewGroup.longitudeDegreeView.setVisibility(View.INVISIBLE);
                    theodoliteViewGroup.longitudeView.setVisibility(View.INVISIBLE);
                    return;
                }
                theodoliteViewGroup.longitudeView.setVisibility(View.VISIBLE);
                theodoliteViewGroup.longitudeDegreeView.setVisibility(View.VISIBLE);
                if (theodoliteViewGroup.mapLongitudeEast) {
                    theodoliteViewGroup.longitudeView.setText(theodoliteViewGroup.mEastString);
                } else {
                    theodoliteViewGroup.longitudeView.setText(theodoliteViewGroup.mWestString);
                }
                theodoliteViewGroup.longitudeDegreeView.setText(theodoliteViewGroup.mapLongitude);
            }
        }
    }

    @Override
    public void onSensorData(int code, double pressure, double seaLevel) {
        Logger.debug(TAG, "onSeaLevelChange,code = " + code + ",pressure=" + pressure + ",seaLevel=" + seaLevel);
        // Both parameter objects are captured by the dialog listener below. The update methods set
        // their bottom margins to zero, and the dialog button sets them back to the dimension
        // value.
        final ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) this.latitudeDegreeView.getLayoutParams();
        final ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) this.mLongitudeParent.getLayoutParams();
        // Both branches redraw the rows, and updatePressureLayout sets pressureHasSensor to true.
        // Only the branch where the flag was false also posts message 2.
        if (1 == code) {
            if (this.pressureHasSensor) {
                updatePressureLayout(pressure, seaLevel, layoutParams3, layoutParams4);
            } else {
                updatePressureLayout(pressure, seaLevel, layoutParams3, layoutParams4);
                this.handler.sendEmptyMessageDelayed(2, ABOVE_PRESSURE_DIALOG_WAITING_TIME);
            }
        } else if (code == 0) {
            Dialog dialog = this.mLocationOffDialog;
            // Returns before the common tail below, so the loading indicator stays up when a
            // dialog is already showing or the sensor flag is false.
            if ((dialog != null && dialog.isShowing()) || !this.pressureHasSensor) {
                return;
            }
            StatsReporter.reportNormal("event_user_type_unable_to_get_air_pressure_and_altitude_data", getContext());
            // The dialog cannot be cancelled, so only its button closes it. That button runs the
            // margin and visibility changes below.
            this.mLocationOffDialog = new AlertDialogBuilder(getContext()).setTitle(StringIds.unable_to_get_air_pressure_and_altitude_data).setMessage(StringIds.data_service_provider_exception).setPositiveButton(StringIds.known, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Logger.info(TAG, "onAltitudeChange:DialogInterface Click");
                    layoutParams3.bottomMargin = (int) TheodoliteViewGroup.this.getContext().getResources().getDimension(DimenIds.latitude_longitude_text_margin_bottom);
                    TheodoliteViewGroup.this.latitudeDegreeView.setLayoutParams(layoutParams3);
                    layoutParams4.bottomMargin = (int) TheodoliteViewGroup.this.getContext().getResources().getDimension(DimenIds.latitude_longitude_text_margin_bottom);
                    TheodoliteViewGroup.this.mLongitudeParent.setLayoutParams(layoutParams4);
                    // Acknowledging the dialog hides the pressure and altitude rows and sets
                    // pressureHasSensor to false, so later code 0 events show no dialog.
                    TheodoliteViewGroup.this.setPressureAltitudeVisibilityState(GONE);
                    TheodoliteViewGroup.this.handler.sendEmptyMessageDelayed(2, ABOVE_PRESSURE_DIALOG_WAITING_TIME);
                }
            }).setCancelable(false).create();
            this.mLocationOffDialog.show();
        } else if (-1 == code) {
            if (this.pressureHasSensor) {
                updatePressureLayout(pressure, seaLevel, layoutParams3, layoutParams4);
            }
        } else if (101 == code) {
            updateAltitudeLayout(seaLevel, layoutParams3, layoutParams4);
        } else if (102 == code) {
            // Only asks LocationTheodolite for a new fix. No value comes back here.
            getMslAltitude();
        } else if (103 == code) {
            showAltitudeErrorText();
        }
        // Reached for every code except the early return in code 0, including codes that match no
        // branch.
        setAltitudeVisibleState(code);
        this.full_loading_loadingView.setVisibility(View.GONE);
        this.pressureLeftLeftLabelView.setVisibility(VISIBLE);
    }

    public void setAccuracy(int accuracy) {
    }

    public void showNoNetworkDialog() {
        // Builds the dialog without showing it, with the text from mapLocationError. tipsClick's
        // final block shows it.
        this.mLocationOffDialog = new AlertDialogBuilder(getContext()).setMessage(this.mapLocationError).setPositiveButton(StringIds.known, null).setCancelable(false).create();
    }

    /**
     * Builds the dialog with the text from mapNetworkError and returns it without showing it. The
     * caller stores it and shows it.
     */
    public AlertDialog showNoLocationDialog(Context context) {
        this.mLocationOffDialog = null;
        this.mLocationOffDialog = new AlertDialogBuilder(context).setMessage(this.mapNetworkError).setPositiveButton(StringIds.known, null).setCancelable(false).create();
        return this.mLocationOffDialog;
    }

    /**
     * Unlike the two builders above, this one shows the dialog at once. Its message depends on
     * whether altitude can be used, and its positive button opens the system location settings
     * through the given context.
     */
    public AlertDialog showLocationServiceDialog(final Context context) {
        this.mLocationOffDialog = null;
        int dialog_message = AltitudeManager.getInstance().canUseAltitude()
                ? StringIds.color_runtime_need_location_service_message_altitude
                : StringIds.color_runtime_need_location_service_message;
        this.mLocationOffDialog = new AlertDialogBuilder(context).
                setTitle(StringIds.color_runtime_need_location_service_title).
                setMessage(dialog_message).
                setPositiveButton(StringIds.go_to_open,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The action string is the value of
                                // Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                                final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                context.startActivity(intent);
                            }
                        }).
                setNegativeButton(StringIds.cancel, null).setCancelable(false).show();
        // The dialog is already showing, so tipsClick's final check does not show it a second
        // time.
        return this.mLocationOffDialog;
    }

    /**
     * Passes a GNSS status change to LocationTheodolite.onStatusChanged. It does nothing while
     * that object is null, as do the forwarders below.
     */
    public void onGnssEvent(String provider, int status, Bundle extras) {
        if (this.locationTheodolite != null) {
            this.locationTheodolite.onStatusChanged(provider, status, extras);
        }
    }

    /**
     * Passes the provider to LocationTheodolite.onProviderEnabled.
     */
    public void onGpsStatusText(String provider) {
        if (this.locationTheodolite != null) {
            this.locationTheodolite.onProviderEnabled(provider);
        }
    }

    public void onProviderDisabled(String provider) {
        if (this.locationTheodolite != null) {
            this.locationTheodolite.onProviderDisabled(provider);
        }
    }

    public void onLocationChanged(Location location) {
        LocationTheodolite locationTheodolite2 = this.locationTheodolite;
        if (locationTheodolite2 != null) {
            locationTheodolite2.onLocationChanged(location);
        }
    }

    /**
     * Starts a location update request. Any altitude that results arrives later through
     * LocationTheodolite, not as a return value.
     */
    public void getMslAltitude() {
        LocationTheodolite locationTheodolite2 = this.locationTheodolite;
        if (locationTheodolite2 != null) {
            locationTheodolite2.requestLocationUpdate();
        }
    }

    /**
     * Dismisses an open location-off dialog unless AltitudeManager is in state type 2. In that
     * case the dialog stays open and keepDialogOnPause records it.
     */
    public void onPause() {
        Dialog dialog = this.mLocationOffDialog;
        if (dialog != null && dialog.isShowing()) {
            if (2 == AltitudeManager.getInstance().getStateType()) {
                this.keepDialogOnPause = true;
            } else {
                this.mLocationOffDialog.dismiss();
            }
        }
    }

    /**
     * Tears down in order. It resets location tracking, drops queued handler messages so delayed
     * text updates never touch the views, and releases the callback. It then closes any dialogs
     * still showing.
     */
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy: ");
        LocationTheodolite locationTheodolite2 = this.locationTheodolite;
        if (locationTheodolite2 != null) {
            locationTheodolite2.reset();
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        if (this.callback != null) {
            this.callback = null;
        }
        Dialog dialog = this.mLocationOffDialog;
        // This dialog is closed here only in state type 2, because onPause has already dismissed
        // it in every other state.
        if (dialog != null && dialog.isShowing() && 2 == AltitudeManager.getInstance().getStateType()) {
            this.mLocationOffDialog.dismiss();
        }
        // The permission and weak-signal dialogs go with the screen.
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
        if (this.mGpsWeakDialog != null && this.mGpsWeakDialog.isShowing()) {
            this.mGpsWeakDialog.dismiss();
        }
    }

    /**
     * Stops the location request and also unregisters the receivers. bindLocationCallback
     * registers them again.
     */
    public void stopLocation() {
        if (this.locationTheodolite != null) {
            this.locationTheodolite.stop();
            this.locationTheodolite.unregisterReceiver();
        }
    }

    /**
     * Drops the pending location request; the receivers stay, so the panel keeps hearing network
     * and location-service changes.
     */
    public void resetLocation() {
        if (this.locationTheodolite != null) {
            this.locationTheodolite.stop();
        }
    }

    /**
     * Builds the view tree and sets sizing, strings, the coordinate callback and the click
     * listeners, in that order. The later steps look up views found in the earlier ones, so the
     * order matters.
     */
    public TheodoliteViewGroup(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NUMBER_FORMATTER = NumberFormat.getInstance();
        // Guarantees one fraction digit in every pressure and altitude text.
        NUMBER_FORMATTER.setMinimumFractionDigits(1);
        this.pressureViewHeight = getResources().getDimension(DimenIds.sea_level_offset);
        // The callback is not created yet; it is attached later when location starts.
        this.locationTheodolite = new LocationTheodolite(context, this.callback);

        ScreenRatio screenRatio = ScreenUtils.getRatioType(context, getResources().getConfiguration());

        boolean isMediumWindow = ScreenUtils.isMediumWindow(context);
        boolean isTablet = ScreenUtils.isTablet(context);
        // True only when ScreenUtils.sFlag is set and the ratio is RATIO_1_7. That case keeps the
        // phone layout even in a medium window.
        boolean isFlatRatio = false;

        if (ScreenUtils.sFlag && screenRatio == ScreenRatio.RATIO_1_7) {
            isFlatRatio = true;
        }

        this.mInflater = ((Activity) context).getLayoutInflater();
        // The unfold layout is used only in a medium window on a non-tablet that is not a flat
        // ratio. In that layout the left, right and pressure container fields stay null, and the
        // visibility helpers test for null to tell the two layouts apart.
        if (isMediumWindow && !isTablet && !isFlatRatio) {
            this.mInflater.inflate(LayoutIds.theodolite_layout_unfold, this);
            this.containerLayout = (ConstraintLayout) findViewById(ViewIds.theodolite);
            View findViewById = findViewById(ViewIds.pressure_sea_level_divider);
            // The divider between pressure and sea level appears only when AltitudeManager reports
            // a pressure sensor.
            if (findViewById != null && AltitudeManager.getInstance().isPressureSensorAvailable()) {
                findViewById.setVisibility(VISIBLE);
            }
        } else {
            this.mInflater.inflate(LayoutIds.theodolite_layout, this);
            this.containerLayout = (ConstraintLayout) findViewById(ViewIds.theodolite);
            this.longitude_right_layout = (LinearLayout) findViewById(ViewIds.right_layout);
            this.leftLayout = (LinearLayout) findViewById(ViewIds.left_layout);
            this.rlSeaLevel2 = findViewById(ViewIds.rl_sea_level2);
            this.pressureLayout = (LinearLayout) findViewById(ViewIds.ll_pressure);
            this.pressureLayoutUnfold = (LinearLayout) findViewById(ViewIds.ll_sea);
        }
        this.longitudeDegreeView = (TextView) findViewById(ViewIds.longitude_degree);
        this.latitudeDegreeView = (TextView) findViewById(ViewIds.latitude_degree);
        this.longitudeView = (TextView) findViewById(ViewIds.longitude);
        this.latitudeView = (TextView) findViewById(ViewIds.latitude);
        this.pressureLabelView = (TextView) findViewById(ViewIds.tv_pressure);
        this.mAutoNetworkTextView = (TextView) findViewById(ViewIds.tv_pressure_degree);
        this.seaLevelLayout = findViewById(ViewIds.rl_sea_level);
        this.pressureLeftLabelView = (TextView) findViewById(ViewIds.tv_sea_level);
        this.pressureLeftLeftLabelView = (TextView) findViewById(ViewIds.tv_sea_level_degree);
        this.mLatitudeParent = (RelativeLayout) findViewById(ViewIds.rl_latitude);
        this.mLongitudeParent = (RelativeLayout) findViewById(ViewIds.rl_longitude);
        this.full_loading_loadingView = (COUICompProgressIndicator) findViewById(ViewIds.full_loading_loadingView);
        // Records the sea-level row width after the first layout pass. The listener then removes
        // itself, so later layouts do not overwrite the value.
        this.seaLevelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                TheodoliteViewGroup theodoliteViewGroup = TheodoliteViewGroup.this;
                theodoliteViewGroup.seaLevelLayoutWidth = theodoliteViewGroup.seaLevelLayout.getMeasuredWidth();
                TheodoliteViewGroup.this.seaLevelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        this.showTipsImage = (ImageView) findViewById(ViewIds.iv_tips);
        this.longitude_Tips_image = (ImageView) findViewById(ViewIds.iv_longitude_tips);
        this.latitude_Tips_image = (ImageView) findViewById(ViewIds.iv_latitude_tips);
        // Initial visibility of the pressure and altitude rows. It runs before any sensor data and
        // also sets pressureHasSensor.
        initPressureAltitudeVisibility(AltitudeManager.getInstance().isPressureSensorAvailable());
        // Two country checks add extra padding to the degree text. One pads top and bottom, the
        // other pads the bottom only.
        if (DeviceUtils.isCountry(getContext(), "MM")) {
            int degreeViewMarginTop = getResources().getDimensionPixelOffset(DimenIds.theodolite_degree_text_view_my);
            this.longitudeDegreeView.setPadding(0, degreeViewMarginTop, 0, degreeViewMarginTop);
            this.latitudeDegreeView.setPadding(0, degreeViewMarginTop, 0, degreeViewMarginTop);
        } else if (DeviceUtils.isCountry(getContext(), "ZG")) {
            int degreeViewMarginTop = getResources().getDimensionPixelOffset(DimenIds.theodolite_degree_text_view_zg);
            this.longitudeDegreeView.setPadding(0, 0, 0, degreeViewMarginTop);
            this.latitudeDegreeView.setPadding(0, 0, 0, degreeViewMarginTop);
        }

        // Sets container margins and text sizes for one of three device classes: tablet, medium
        // window, or anything else. Each branch also stores the degree text size for later
        // altitude text.
        ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) this.containerLayout.getLayoutParams();
        if (ScreenUtils.isTablet(context)) {
            if (ScreenUtils.sFlag && screenRatio == ScreenRatio.RATIO_1_7) {
                containerLayoutParams.leftMargin = context.getResources().getDimensionPixelOffset(DimenIds.tablet_margin_left);
                containerLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(DimenIds.tablet_margin_left);
            } else {
                containerLayoutParams.leftMargin = context.getResources().getDimensionPixelOffset(DimenIds.dimens_table_left_and_right_margin);
                containerLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(DimenIds.dimens_table_left_and_right_margin);
            }

            // Tablets use the size-22 dimension on a sub-brand device or a flat ratio screen, and
            // the size-28 dimension otherwise.
            if (DeviceUtils.isSubBrand(context) || (ScreenUtils.sFlag && screenRatio == ScreenRatio.RATIO_1_7)) {
                DeviceUtils.setSuitableFontSize(this.longitudeView, context, DimenIds.text_size_22, 2);
                DeviceUtils.setSuitableFontSize(this.latitudeView, context, DimenIds.text_size_22, 2);
                DeviceUtils.setSuitableFontSize(this.pressureLabelView, context, DimenIds.text_size_22, 2);
                DeviceUtils.setSuitableFontSize(this.pressureLeftLabelView, context, DimenIds.text_size_22, 2);
                DeviceUtils.setSuitableFontSize(this.longitudeDegreeView, context, DimenIds.text_size_22, 2);
                DeviceUtils.setSuitableFontSize(this.latitudeDegreeView, context, DimenIds.text_size_22, 2);
                DeviceUtils.setSuitableFontSize(this.mAutoNetworkTextView, context, DimenIds.text_size_22, 2);
                this.theodoliteDegreeViewTextSize = DimenIds.text_size_22;
            } else {
                DeviceUtils.setSuitableFontSize(this.longitudeView, context, DimenIds.text_size_28, 2);
                DeviceUtils.setSuitableFontSize(this.latitudeView, context, DimenIds.text_size_28, 2);
                DeviceUtils.setSuitableFontSize(this.pressureLabelView, context, DimenIds.text_size_28, 2);
                DeviceUtils.setSuitableFontSize(this.pressureLeftLabelView, context, DimenIds.text_size_28, 2);
                DeviceUtils.setSuitableFontSize(this.longitudeDegreeView, context, DimenIds.text_size_28, 2);
                DeviceUtils.setSuitableFontSize(this.latitudeDegreeView, context, DimenIds.text_size_28, 2);
                DeviceUtils.setSuitableFontSize(this.mAutoNetworkTextView, context, DimenIds.text_size_28, 2);
                this.theodoliteDegreeViewTextSize = DimenIds.text_size_28;
            }
        } else if (ScreenUtils.isMediumWindow(context)) {
            int textSize = DimenIds.text_size_18;
            int degreeTextSize = DimenIds.latitude_longitude_degree_text_view_text_size;
            // In a medium window a flat ratio screen uses text_size_14 for both the labels and the
            // values.
            if (ScreenUtils.sFlag && screenRatio == ScreenRatio.RATIO_1_7) {
                textSize = DimenIds.text_size_14;
                degreeTextSize = textSize;
            }
            if (ScreenUtils.sFlag) {
                containerLayoutParams.leftMargin = context.getResources().getDimensionPixelOffset(DimenIds.lacation_zoom_left);
                containerLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(DimenIds.lacation_zoom_left);
            }
            DeviceUtils.setSuitableFontSize(this.longitudeView, context, textSize, 2);
            DeviceUtils.setSuitableFontSize(this.longitudeDegreeView, context, degreeTextSize, 2);
            DeviceUtils.setSuitableFontSize(this.latitudeView, context, textSize, 2);
            DeviceUtils.setSuitableFontSize(this.latitudeDegreeView, context, degreeTextSize, 2);
            DeviceUtils.setSuitableFontSize(this.pressureLabelView, context, textSize, 2);
            DeviceUtils.setSuitableFontSize(this.mAutoNetworkTextView, context, degreeTextSize, 2);
            DeviceUtils.setSuitableFontSize(this.pressureLeftLabelView, context, textSize, 2);
            this.theodoliteDegreeViewTextSize = degreeTextSize;
        } else {
            int latitude_longitude_text_view_text_size = DimenIds.latitude_longitude_text_view_text_size;
            int latitude_longitude_degree_text_view_text_size = DimenIds.latitude_longitude_degree_text_view_text_size;
            // With ScreenUtils.sFlag set, the margins come from the zoom dimension, and a
            // RATIO_1_7 screen also shrinks both text sizes to text_size_14.
            if (ScreenUtils.sFlag) {
                containerLayoutParams.leftMargin = context.getResources().getDimensionPixelOffset(DimenIds.lacation_zoom_left);
                containerLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(DimenIds.lacation_zoom_left);
                if (ScreenUtils.getRatioType(getContext(), getResources().getConfiguration()) == ScreenRatio.RATIO_1_7) {
                    latitude_longitude_text_view_text_size = DimenIds.text_size_14;
                    latitude_longitude_degree_text_view_text_size = latitude_longitude_text_view_text_size;
                }
            } else {
                containerLayoutParams.leftMargin = context.getResources().getDimensionPixelOffset(DimenIds.dimens_40dp);
                containerLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(DimenIds.dimens_40dp);
            }
            // A complex-script locale overrides both sizes with one dimension, after the flat
            // ratio choice.
            if (DeviceUtils.isComplexScriptLocale()) {
                latitude_longitude_text_view_text_size = DimenIds.latitude_longitude_my_local_text_size;
                latitude_longitude_degree_text_view_text_size = latitude_longitude_text_view_text_size;
            }
            DeviceUtils.setSuitableFontSize(this.longitudeView, context, latitude_longitude_text_view_text_size, 2);
            DeviceUtils.setSuitableFontSize(this.longitudeDegreeView, context, latitude_longitude_degree_text_view_text_size, 2);
            DeviceUtils.setSuitableFontSize(this.latitudeView, context, latitude_longitude_text_view_text_size, 2);
            DeviceUtils.setSuitableFontSize(this.latitudeDegreeView, context, latitude_longitude_degree_text_view_text_size, 2);
            DeviceUtils.setSuitableFontSize(this.pressureLabelView, context, latitude_longitude_text_view_text_size, 2);
            DeviceUtils.setSuitableFontSize(this.mAutoNetworkTextView, context, latitude_longitude_degree_text_view_text_size, 2);
            DeviceUtils.setSuitableFontSize(this.pressureLeftLabelView, context, latitude_longitude_text_view_text_size, 2);
            this.theodoliteDegreeViewTextSize = latitude_longitude_degree_text_view_text_size;
        }
        // The altitude value uses the degree size chosen by whichever branch ran.
        DeviceUtils.setSuitableFontSize(this.pressureLeftLeftLabelView, context, this.theodoliteDegreeViewTextSize, 2);
        this.containerLayout.setLayoutParams(containerLayoutParams);

        // When the DeviceUtils region check is true, an alternate set of hemisphere strings is
        // used. The labels are also preset to east and north before any fix arrives.
        if (!DeviceUtils.isTelcelMexico()) {
            this.mEastString = getResources().getString(StringIds.longitude_east);
            this.mWestString = getResources().getString(StringIds.longitude_west);
            this.mLatitudeNorthString = getResources().getString(StringIds.latitude_north);
            this.mLatitudeSouthString = getResources().getString(StringIds.latitude_south);
        } else {
            this.mEastString = getResources().getString(StringIds.longitude_east_mexico);
            this.mWestString = getResources().getString(StringIds.longitude_west_mexico);
            this.mLatitudeNorthString = getResources().getString(StringIds.latitude_north_mexico);
            this.mLatitudeSouthString = getResources().getString(StringIds.latitude_south_mexico);
            this.longitudeView.setText(this.mEastString);
            this.latitudeView.setText(this.mLatitudeNorthString);
        }
        // Error, meter and hectopascal strings are read once here and reused for every dialog and
        // value text.
        this.mapNetworkError = getResources().getString(StringIds.altitude_calibration_open_gps_network);
        this.mapLocationError = getResources().getString(StringIds.altitude_calibration_open_network);
        this.mapLoc = getResources().getString(StringIds.meter);
        this.pressureUnit = getResources().getString(StringIds.hundred_pascal);

        // Coordinate callbacks store the value and the hemisphere flag, then post a delayed
        // message. Each message reads the fields when it is delivered, so several calls within 300
        // ms all show the newest value.
        this.callback = new TheodoliteCallback() {

            @Override
            public void onLatitudeChanged(String latitude, boolean north) {
                TheodoliteViewGroup.this.mapLatitude = latitude;
                TheodoliteViewGroup.this.mLatitudeNorth = north;
                TheodoliteViewGroup.this.handler.sendEmptyMessageDelayed(MSG_WHAT_LATITUDE, RELOAD_TEXT_TIME);
            }

            @Override
            public void onAltitudeChanged(double altitude, int state) {
                TheodoliteViewGroup.this.full_loading_loadingView.setVisibility(View.GONE);
                TheodoliteViewGroup.this.pressureLeftLeftLabelView.setVisibility(VISIBLE);
                TheodoliteViewGroup.this.setAltitudeVisibleState(state);
            }

            @Override
            public void onTipsVisibilityChanged(boolean visible) {
                TheodoliteViewGroup.this.setLongitudeTipsVisibilityState(visible);
            }

            @Override
            public void onLongitudeChanged(String longitude, boolean east) {
                TheodoliteViewGroup.this.mapLongitude = longitude;
                TheodoliteViewGroup.this.mapLongitudeEast = east;
                TheodoliteViewGroup.this.handler.sendEmptyMessageDelayed(MSG_WHAT_LONGITUDE, RELOAD_TEXT_TIME);
            }

            @Override
            public void onLoading() {
                TheodoliteViewGroup.this.full_loading_loadingView.setVisibility(VISIBLE);
                TheodoliteViewGroup.this.pressureLeftLeftLabelView.setVisibility(GONE);
                TheodoliteViewGroup.this.showTipsImage.setVisibility(GONE);
            }

            @Override
            public void onAccuracyChanged(int level) {
            }
        };

        boolean isAgreed;

        // AltitudeManager is enabled only after the privacy policy has been agreed.
        isAgreed = PrivacyPolicyManager.getInstance().isAgreed(getContext());

        AltitudeManager.getInstance().setEnabled(isAgreed);

        // Coordinate views clear clickAltitude and call the one-argument tipsClick, which never
        // shows the GPS weak dialog. Altitude views set clickAltitude from sensor availability and
        // pass 1.
        this.longitude_Tips_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = false;
                TheodoliteViewGroup.this.tipsClick(context);
            }
        });
        this.pressureLeftLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = AltitudeManager.getInstance().isPressureSensorAvailable();
                TheodoliteViewGroup.this.tipsClick(context, 1);
            }
        });
        this.pressureLeftLeftLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = AltitudeManager.getInstance().isPressureSensorAvailable();
                TheodoliteViewGroup.this.tipsClick(context, 1);
            }
        });
        this.showTipsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = AltitudeManager.getInstance().isPressureSensorAvailable();
                TheodoliteViewGroup.this.tipsClick(context, 1);
            }
        });
        this.longitudeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = false;
                TheodoliteViewGroup.this.tipsClick(context);
            }
        });
        this.latitudeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = false;
                TheodoliteViewGroup.this.tipsClick(context);
            }
        });
        this.latitudeDegreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = false;
                TheodoliteViewGroup.this.tipsClick(context);
            }
        });
        this.longitudeDegreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = false;
                TheodoliteViewGroup.this.tipsClick(context);
            }
        });
        this.latitude_Tips_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TheodoliteViewGroup.this.clickAltitude = false;
                TheodoliteViewGroup.this.tipsClick(context);
            }
        });
    }

    @Override
    public void onAzimuthChanged(double pressure) {
        if (pressure != -1.0d) {
            this.mAutoNetworkTextView.setText(String.format("%s %s", this.NUMBER_FORMATTER.format(DeviceUtils.roundDouble(1, pressure)), this.pressureUnit));
        }
    }

    @Override
    public void onAccuracyChanged(int stateType) {
        Logger.debug(TAG, "onStateChange : stateType = " + stateType);
        this.currentStateType = stateType;
        if (stateType == 2) {
            this.longitude_Tips_image.setVisibility(VISIBLE);
            this.latitude_Tips_image.setVisibility(VISIBLE);
            setAltitudeVisibleState(stateType);
            // The right-hand container exists only in the phone layout.
            View rightLayout = this.longitude_right_layout;
            if (rightLayout != null) {
                rightLayout.setClickable(true);
            }
            this.latitudeView.setClickable(true);
            this.latitudeDegreeView.setClickable(true);
        }
        if (stateType != 1 && stateType != 3) {
            if (stateType == 8) {
                this.longitude_Tips_image.setVisibility(VISIBLE);
                this.latitude_Tips_image.setVisibility(VISIBLE);
                this.showTipsImage.setVisibility(VISIBLE);
                View rightLayout = this.longitude_right_layout;
                if (rightLayout != null) {
                    rightLayout.setClickable(true);
                }
                this.latitudeView.setClickable(true);
                this.latitudeDegreeView.setClickable(true);
            } else if (stateType == 9) {
                this.showTipsImage.setVisibility(GONE);
                this.longitude_Tips_image.setVisibility(VISIBLE);
                this.latitude_Tips_image.setVisibility(VISIBLE);
            } else if (stateType == 4 || stateType == 5 || stateType == 6) {
                Logger.debug(TAG, "onStateChange: ");
                if (stateType == 4) {
                    this.longitude_Tips_image.setVisibility(GONE);
                    this.latitude_Tips_image.setVisibility(GONE);
                    // For type 4 the altitude icon follows AltitudeHelper's current state instead
                    // of the type passed in.
                    setAltitudeVisibleState(AltitudeHelper.getCurrentState());
                } else {
                    this.longitude_Tips_image.setVisibility(VISIBLE);
                    this.latitude_Tips_image.setVisibility(VISIBLE);
                    this.showTipsImage.setVisibility(VISIBLE);
                }
                if (AltitudeManager.getInstance().isPressureSensorAvailable()) {
                    double pressure = AltitudeManager.getInstance().getPressure();
                    double seaLevel = AltitudeManager.getInstance().getAltitude();
                    double historyPressureMeanSeaLevel = AltitudeManager.getInstance().getHistoryPressureMeanSeaLevel();
                    if (pressure != -1.0d) {
                        this.mAutoNetworkTextView.setText(String.format("%s %s", this.NUMBER_FORMATTER.format(DeviceUtils.roundDouble(1, pressure)), this.pressureUnit));
                    }
                    Logger.debug(TAG,
                            "cache data : pressure = " + pressure + ",seaLevel = " + seaLevel + ",historyPressureMeanSeaLevel = "
                            + historyPressureMeanSeaLevel);
                    LongitudeState.refresh();
                    // The cached altitude is shown only with location permission and non-negative
                    // pressure and history mean. For example, pressure 1013.2 with a history mean
                    // of -1 gives the error text.
                    if (LongitudeState.hasLocationPermission() && pressure >= 0.0d && historyPressureMeanSeaLevel >= 0.0d) {
                        this.pressureLeftLeftLabelView.setText(String.format("%s %s", this.NUMBER_FORMATTER.format(DeviceUtils.roundDouble(1, seaLevel)), this.mapLoc));
                    } else {
                        showAltitudeErrorText();
                    }
                    // The altitude tip is shown after the cached redraw whichever text was chosen.
                    this.showTipsImage.setVisibility(VISIBLE);
                }
            }
        } else {
            this.longitude_Tips_image.setVisibility(GONE);
            this.latitude_Tips_image.setVisibility(GONE);
            setAltitudeVisibleState(AltitudeHelper.getCurrentState());
        }
    }

    /**
     * Runs only in the phone layout outside a medium window. When both pressure rows are visible,
     * it rearranges the four containers into a two-by-two grid, each half the parent's width. When
     * the condition is false nothing is changed, so the arrangement last applied stays.
     */
    public final void updateItemLayout() {
        if (this.pressureLayout != null && this.pressureLayoutUnfold != null && this.leftLayout != null && this.longitude_right_layout != null && !ScreenUtils.isMediumWindow(getContext())) {
            ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) this.leftLayout.getLayoutParams();
            ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) this.longitude_right_layout.getLayoutParams();
            ConstraintLayout.LayoutParams pressureLayoutParams = (ConstraintLayout.LayoutParams) this.pressureLayout.getLayoutParams();
            ConstraintLayout.LayoutParams unfoldLayoutParams = (ConstraintLayout.LayoutParams) this.pressureLayoutUnfold.getLayoutParams();
            ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) this.containerLayout.getLayoutParams();
            LinearLayout.LayoutParams seaLevelLayoutParams = (LinearLayout.LayoutParams) this.seaLevelLayout.getLayoutParams();
            if (this.pressureLayout.getVisibility() == View.VISIBLE && this.pressureLayoutUnfold.getVisibility() == View.VISIBLE) {
                hideItemDividers();
                // The grid fills the full width, so the container's side margins go to zero.
                containerLayoutParams.leftMargin = 0;
                containerLayoutParams.rightMargin = 0;
                this.containerLayout.setLayoutParams(containerLayoutParams);
                // -2 is WRAP_CONTENT, and the right padding is removed so the row fits its half of
                // the grid.
                seaLevelLayoutParams.width = -2;
                this.seaLevelLayout.setLayoutParams(seaLevelLayoutParams);
                this.seaLevelLayout.setPadding(this.seaLevelLayout.getPaddingLeft(), this.seaLevelLayout.getPaddingTop(), 0, this.seaLevelLayout.getPaddingBottom());
                this.pressureLeftLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
                // In ConstraintLayout, 0 is PARENT_ID, and width 0 with percent 0.5 means half the
                // parent. Orientation 1 is vertical.
                leftLayoutParams.startToStart = 0;
                leftLayoutParams.topToTop = 0;
                leftLayoutParams.matchConstraintPercentWidth = 0.5f;
                leftLayoutParams.width = 0;
                leftLayoutParams.height = -2;
                this.leftLayout.setPadding(0, 0, 0, 0);
                this.leftLayout.setOrientation(1);
                this.leftLayout.setLayoutParams(leftLayoutParams);
                // The pressure container sits below the left column and starts at the parent.
                pressureLayoutParams.startToStart = 0;
                pressureLayoutParams.topToBottom = ViewIds.left_layout;
                pressureLayoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(DimenIds.theodolite_item_height_padding);
                pressureLayoutParams.matchConstraintPercentWidth = 0.5f;
                pressureLayoutParams.width = 0;
                pressureLayoutParams.height = -2;
                this.pressureLayout.setPadding(0, 0, 0, 0);
                this.pressureLayout.setOrientation(1);
                this.pressureLayout.setLayoutParams(pressureLayoutParams);
                // The right column starts where the left column ends, so the two share the top
                // row.
                rightLayoutParams.startToEnd = ViewIds.left_layout;
                rightLayoutParams.topToTop = 0;
                rightLayoutParams.matchConstraintPercentWidth = 0.5f;
                rightLayoutParams.width = 0;
                rightLayoutParams.height = -2;
                this.longitude_right_layout.setPadding(0, 0, 0, 0);
                this.longitude_right_layout.setOrientation(1);
                this.longitude_right_layout.setLayoutParams(rightLayoutParams);
                // The sea-level container sits to the right of pressure and aligns with its top,
                // which completes the grid.
                unfoldLayoutParams.startToEnd = ViewIds.ll_pressure;
                unfoldLayoutParams.topToTop = ViewIds.ll_pressure;
                unfoldLayoutParams.matchConstraintPercentWidth = 0.5f;
                unfoldLayoutParams.width = 0;
                unfoldLayoutParams.height = -2;
                unfoldLayoutParams.orientation = 1;
                this.pressureLayoutUnfold.setPadding(0, 0, 0, 0);
                this.pressureLayoutUnfold.setOrientation(1);
                this.pressureLayoutUnfold.setLayoutParams(unfoldLayoutParams);
                View view = this.rlSeaLevel2;
                // rlSeaLevel2 is centered only when the view found really is a RelativeLayout.
                if (view != null && (view instanceof RelativeLayout)) {
                    ((RelativeLayout) view).setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Hides both item dividers. If either one is not found, neither is hidden.
     */
    public final void hideItemDividers() {
        final ImageView imageView = (ImageView) findViewById(ViewIds.item_divider);
        final ImageView imageView2 = (ImageView) findViewById(ViewIds.item_divider2);
        if (imageView != null && imageView2 != null) {
            imageView.setVisibility(GONE);
            imageView2.setVisibility(GONE);
        }
    }

    public final void initPressureAltitudeVisibility(boolean hasSensor) {
        Logger.debug(TAG, "initPressureAltitudeVisibilityState invoke");
        setPressureAltitudeVisibilityState(hasSensor ? VISIBLE : GONE);
    }

    /**
     * Attaches the permission listener and the view callback only when none is set, so the first
     * one supplied stays. It then registers receivers without requesting a location, unlike
     * startLocation.
     */
    public void bindLocationCallback(PermissionHelper.PermissionGrantListener altitudeReporter) {
        if (this.locationTheodolite != null) {
            if (this.locationTheodolite.getPermissionCallback() == null) {
                this.locationTheodolite.setPermissionCallback(altitudeReporter);
            }
            if (this.locationTheodolite.getCallback() == null) {
                this.locationTheodolite.setCallback(this.callback);
            }
            this.locationTheodolite.registerReceiver();
        }
    }

    public boolean isShowingLocationDialog() {
        return this.mDialog != null && this.mDialog.isShowing();
    }

    /**
     * Subscribes this view to AltitudeManager's sensor, pressure and state callbacks.
     * unregisterStateListener removes it.
     */
    public void registerStateListener() {
        AltitudeManager.getInstance().addListener(this);
    }

    public void unregisterStateListener() {
        AltitudeManager.getInstance().removeListener(this);
    }

    /**
     * True in state type 2, and also whenever AltitudeHelper's current state is 103 in a
     * non-Chinese locale. In any other case it returns whether the type is 2.
     */
    public final boolean isLocationServiceNeeded() {
        boolean needed = AltitudeManager.getInstance().getStateType() == 2;
        if (AltitudeHelper.getCurrentState() != 103 || AltitudeHelper.isChineseLocale()) {
            return needed;
        }
        return true;
    }

    /**
     * Shows the altitude tip icon for states 2 and 104, and for 103 outside a Chinese locale. When
     * a sensor exists and AltitudeManager is paused, it shows the icon and returns early, without
     * the statistics report.
     */
    private void setAltitudeVisibleState(int state) {
        if (AltitudeManager.getInstance().isPressureSensorAvailable() && AltitudeManager.getInstance().isPaused()) {
            this.showTipsImage.setVisibility(VISIBLE);
            return;
        }
        if (state == 2 || (state == 103 && !AltitudeHelper.isChineseLocale()) || state == 104) {
            this.showTipsImage.setVisibility(VISIBLE);
        } else {
            this.showTipsImage.setVisibility(GONE);
        }
        // Sends a statistics event on every call that gets this far.
        reportNoLongitudeLatitude();
    }

    private void setAltitudeVisibilityState(int visibility) {
        setMslViewVisibility(visibility);
    }

    /**
     * Dereferences all four containers without a null test, so it needs the phone layout, where
     * they are found.
     */
    private void setItemLayoutMinHeight(int height) {
        this.leftLayout.setMinimumHeight(height);
        this.longitude_right_layout.setMinimumHeight(height);
        this.pressureLayout.setMinimumHeight(height);
        this.pressureLayoutUnfold.setMinimumHeight(height);
    }

    /**
     * In the phone layout it toggles the sea-level container and re-runs the grid layout. In the
     * unfold layout it toggles the sea-level row and its value, and hides the tip whenever the
     * current state is 103 in a Chinese locale.
     */
    private void setMslViewVisibility(int visibility) {
        if (this.pressureLayoutUnfold != null) {
            this.pressureLayoutUnfold.setVisibility(visibility);
            updateItemLayout();
        } else {
            this.seaLevelLayout.setVisibility(visibility);
            this.pressureLeftLeftLabelView.setVisibility(visibility);
            int tipsVisibility = (AltitudeHelper.getCurrentState() == 103 && AltitudeHelper.isChineseLocale()) ? GONE : visibility;
            this.showTipsImage.setVisibility(tipsVisibility);
        }
    }

    /**
     * The argument sets pressureHasSensor and the pressure rows. The altitude rows depend only on
     * AltitudeManager.canUseAltitude. Last, the pressure rows are hidden again when no sensor
     * exists and CompassApplication is enabled. For example, VISIBLE with no sensor and an enabled
     * application leaves the flag true but the pressure rows gone.
     */
    private void setPressureAltitudeVisibilityState(int visibility) {
        this.pressureHasSensor = visibility == VISIBLE;
        if (visibility == GONE) {
            setPressureViewVisibility(GONE);
        } else {
            setPressureViewVisibility(VISIBLE);
        }
        if (AltitudeManager.getInstance().canUseAltitude()) {
            setMslViewVisibility(VISIBLE);
        } else {
            setMslViewVisibility(GONE);
        }
        if (!AltitudeManager.getInstance().isPressureSensorAvailable() && CompassApplication.isEnabled()) {
            setPressureViewVisibility(GONE);
        }
    }

    /**
     * Uses the pressure container in the phone layout, and the label and value views in the unfold
     * layout.
     */
    private void setPressureViewVisibility(int visibility) {
        if (this.pressureLayout != null) {
            this.pressureLayout.setVisibility(visibility);
            updateItemLayout();
        } else {
            this.pressureLabelView.setVisibility(visibility);
            this.mAutoNetworkTextView.setVisibility(visibility);
        }
    }

    /**
     * setTextAppearance resets text size and color, so it must come before the size and color
     * calls. Those undo the smaller, secondary style that showAltitudeErrorText applies to the
     * same view.
     */
    private void setSeaLevelText(double seaLevel) {
        this.pressureLeftLeftLabelView.setTextAppearance(R.style.couiTextHeadlineXS);
        DeviceUtils.setSuitableFontSize(this.pressureLeftLeftLabelView, getContext(), this.theodoliteDegreeViewTextSize, 2);
        this.pressureLeftLeftLabelView.setTextColor(ThemeColorUtils.getThemeColor(getContext(), R.attr.couiColorLabelPrimary, ColorIds.text_secondary_color));
        this.pressureLeftLeftLabelView.setText(String.format("%s %s", this.NUMBER_FORMATTER.format(DeviceUtils.roundDouble(1, seaLevel)), this.mapLoc));
    }

    /**
     * Writes the GPS weak message into the altitude value view in a smaller, secondary-colored
     * style.
     */
    public final void showAltitudeErrorText() {
        this.pressureLeftLeftLabelView.setTextAppearance(R.style.couiEditTextTextAppearance);
        DeviceUtils.setSuitableFontSize(this.pressureLeftLeftLabelView, getContext(), DimenIds.text_size_12, 2);
        this.pressureLeftLeftLabelView.setTextColor(ThemeColorUtils.getThemeColor(getContext(), R.attr.couiColorLabelSecondary, ColorIds.text_secondary_color));
        this.pressureLeftLeftLabelView.setText(AltitudeHelper.getGpsWeakMessageRes());
    }

    /**
     * Builds the permission dialog on the first call only, which is also the only time it sends
     * its statistics event. Later calls reuse it and show it only if it is hidden.
     */
    public void showLocationPermissionDialog() {
        if (this.mDialog == null) {
            StatsReporter.reportNormal("event_user_type_no_permission", getContext());
            int dialog_message = AltitudeManager.getInstance().canUseAltitude()
                    ? StringIds.color_runtime_location_dialog_message_altitude
                    : StringIds.color_runtime_location_dialog_message;
            this.mDialog = new AlertDialogBuilder(getContext()).
                    setTitle(StringIds.color_runtime_location_dialog_title).
                    setMessage(dialog_message).
                    setPositiveButton(StringIds.go_to_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens this app's system details page with request code 9999, so the
                            // activity receives the result in onActivityResult.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", TheodoliteViewGroup.this.getContext().getApplicationContext().getPackageName(), null));
                            ((Activity) TheodoliteViewGroup.this.getContext()).startActivityForResult(intent, 9999);
                            TheodoliteViewGroup.this.keepDialogOnPause = false;
                        }
                    }).setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setCancelable(false).create();
        }
        if (!this.mDialog.isShowing()) {
            Logger.debug(TAG, "showLocationPermissionDialog: ");
            this.mDialog.show();
        }
    }

    /**
     * Clears the bottom margins of the coordinate rows, sets altitude row visibility from
     * AltitudeManager.canGetAltitude, and writes the altitude. -1.0 selects the error text.
     */
    public final void updateAltitudeLayout(double seaLevel, ViewGroup.MarginLayoutParams latitudeParams, ViewGroup.MarginLayoutParams longitudeParams) {
        latitudeParams.bottomMargin = 0;
        this.latitudeDegreeView.setLayoutParams(latitudeParams);
        longitudeParams.bottomMargin = 0;
        this.mLongitudeParent.setLayoutParams(longitudeParams);
        setAltitudeVisibilityState(!AltitudeManager.getInstance().canGetAltitude() ? GONE : VISIBLE);
        if (seaLevel != -1.0d) {
            setSeaLevelText(seaLevel);
        } else {
            showAltitudeErrorText();
        }
    }

    /**
     * Forcing VISIBLE sets pressureHasSensor to true, which later code -1 events check. Pressure
     * -1.0 leaves the old pressure text in place.
     */
    public final void updatePressureLayout(double pressure, double seaLevel, ViewGroup.MarginLayoutParams latitudeParams, ViewGroup.MarginLayoutParams longitudeParams) {
        latitudeParams.bottomMargin = 0;
        this.latitudeDegreeView.setLayoutParams(latitudeParams);
        longitudeParams.bottomMargin = 0;
        this.mLongitudeParent.setLayoutParams(longitudeParams);
        setPressureAltitudeVisibilityState(VISIBLE);
        if (seaLevel != -1.0d) {
            setSeaLevelText(seaLevel);
        } else {
            showAltitudeErrorText();
        }
        if (pressure != -1.0d) {
            this.mAutoNetworkTextView.setText(String.format("%s %s", this.NUMBER_FORMATTER.format(DeviceUtils.roundDouble(1, pressure)), this.pressureUnit));
        }
    }

    /**
     * Variant 0 is used by the coordinate views and never opens the GPS weak dialog.
     */
    public final void tipsClick(Context context) {
        tipsClick(context, 0);
    }

    /**
     * Chooses an action from AltitudeManager's state type and then shows any dialog left in
     * mLocationOffDialog. The argument 1 marks an altitude tap. For example, taps at 1000, 1300
     * and 1450 ms: the second is ignored because 300 < 400, and the third passes because ignored
     * taps do not update the stored time.
     */
    public final void tipsClick(Context context, int i) {
        // Ignore repeated taps within a short interval.
        if (SystemClock.elapsedRealtime() - this.tipsClickTime < CLICK_TIME_DELTA) {
            return;
        }
        this.tipsClickTime = SystemClock.elapsedRealtime();
        // Cleared so the final block shows only a dialog chosen by this call.
        this.mLocationOffDialog = null;
        int stateType = AltitudeManager.getInstance().getStateType();
        Logger.debug(TAG, "tipsClick: stateType = " + stateType + ", isClickAltitude = " + this.clickAltitude + " currentType:" + AltitudeHelper.getCurrentState());
        switch (stateType) {
            case 2:
                // A dialog not built yet reports the event itself as it is built.
                if (this.mDialog != null) {
                    StatsReporter.reportNormal("event_user_type_no_permission", context);
                }
                showLocationPermissionDialog();
                StatsReporter.reportNormal("event_user_type_privacy_policy_second_dialog", context);
                break;
            case 3:
                // With a sensor and current state 104 the network dialog is queued. Otherwise only
                // an altitude tap gets the GPS weak dialog.
                if (AltitudeManager.getInstance().isPressureSensorAvailable() && AltitudeHelper.getCurrentState() == 104) {
                    showNoNetworkDialog();
                    break;
                }
                if (i == 1) {
                    showGpsWeakDialog();
                }
                break;
            // The statistics event is sent in both branches. With a sensor the network dialog is
            // queued, and without one an altitude tap may show the GPS weak dialog.
            case 4:
                StatsReporter.reportNormal("event_user_type_no_network", context);
                if (AltitudeManager.getInstance().isPressureSensorAvailable()) {
                    showNoNetworkDialog();
                    break;
                }
                if (i == 1) {
                    showGpsWeakDialog();
                }
                break;
            // The service dialog shows itself and stores itself in mLocationOffDialog, so the
            // final block skips it.
            case 5:
                StatsReporter.reportNormal("event_user_type_no_network_service", context);
                showLocationServiceDialog(context);
                break;
            // Without a sensor, the returned dialog is already showing. With one, the returned
            // dialog is shown by the final block.
            case 6:
                StatsReporter.reportNormal("event_user_type_no_gps_and_network", context);
                if (AltitudeManager.getInstance().isPressureSensorAvailable()) {
                    this.mLocationOffDialog = showNoLocationDialog(context);
                    break;
                }
                this.mLocationOffDialog = showLocationServiceDialog(context);
                break;
            case 7:
                StatsReporter.reportNormal("event_user_type_privacy_policy_second_dialog", context);
                PrivacyPolicyManager.getInstance().showSecondNotice(context);
                break;
            // States 8 and 9 open no dialog here. They tell the registered listener whether an
            // altitude view was tapped.
            case 8:
            case 9:
                TipsClickListener listener = this.tipsClickListener;
                if (listener != null) {
                    listener.onAltitudeTipsClick(this.clickAltitude);
                }
                break;
            default:
                break;
        }
        // Shows the dialog queued by the network and no-location branches. A dialog that is
        // already showing is left alone.
        Dialog dialog = this.mLocationOffDialog;
        if (dialog != null && !dialog.isShowing()) {
            this.mLocationOffDialog.show();
        }
    }

    /**
     * Uses ScreenRatio.getValue() as a pixel top margin for the pressure container. It is applied
     * only when both pressure rows are visible and the value is positive. The parameters are
     * changed in place without setLayoutParams, so the margin applies on the next layout pass.
     */
    public void setPressureTitleMarginTop(Configuration configuration) {
        ScreenRatio ratioType = ScreenUtils.getRatioType(getContext(), configuration);
        this.pressureTitleMarginTop = ratioType.getValue();
        if (this.pressureLayout != null && this.pressureLayoutUnfold != null && this.pressureLayout.getVisibility() == View.VISIBLE && this.pressureLayoutUnfold.getVisibility() == View.VISIBLE && this.pressureTitleMarginTop > 0) {
            ((ConstraintLayout.LayoutParams) this.pressureLayout.getLayoutParams()).topMargin = this.pressureTitleMarginTop;
            Logger.debug(TAG, "setPressureTitleMarginTop,  PressureTitleView, top:" + this.pressureTitleMarginTop);
        }
    }

    /**
     * Attaches callbacks as bindLocationCallback does, but does not register receivers, and it
     * starts a location refresh. Without permission, it waits while the permission dialog is
     * showing, so the request is not sent twice.
     */
    public void startLocation(PermissionHelper.PermissionGrantListener altitudeReporter) {
        if (this.locationTheodolite != null) {
            if (this.locationTheodolite.getPermissionCallback() == null) {
                this.locationTheodolite.setPermissionCallback(altitudeReporter);
            }
            if (this.locationTheodolite.getCallback() == null) {
                this.locationTheodolite.setCallback(this.callback);
            }
            if (!LongitudeState.hasLocationPermission()) {
                Dialog dialog = this.mDialog;
                if (dialog != null && dialog.isShowing()) {
                    Logger.debug(TAG, "startLocation, requesting location permission...");
                    return;
                }
            }
            this.locationTheodolite.refreshLocation();
            return;
        }
        Logger.error("TheodoliteViewGroup", "startLocation " + this.locationTheodolite + this.callback);
    }

    /**
     * Without a sensor and outside state type 2, the coordinate tips hide only when tips are not
     * wanted, location is enabled and the region is available. The altitude tip is forced visible
     * when isLocationServiceNeeded. With a sensor, this only forces every tip visible before the
     * privacy policy is agreed.
     */
    public void setLongitudeTipsVisibilityState(boolean visible) {
        if (!AltitudeManager.getInstance().isPressureSensorAvailable()) {
            if (this.currentStateType != 2) {
                Logger.debug(TAG, "setTipsVisibilityState = " + visible + " isGpsProviderEnable = " + AltitudeManager.getInstance().isLocationEnabled());
                int visibility = VISIBLE;
                if (!visible && AltitudeManager.getInstance().isLocationEnabled() && AltitudeManager.getInstance().isAvailableForRegion()) {
                    visibility = GONE;
                }
                this.longitude_Tips_image.setVisibility(visibility);
                this.latitude_Tips_image.setVisibility(visibility);
                if (isLocationServiceNeeded()) {
                    visibility = VISIBLE;
                }
                this.showTipsImage.setVisibility(visibility);
            }
        } else if (!PrivacyPolicyManager.getInstance().isAgreed(getContext())) {
            this.longitude_Tips_image.setVisibility(View.VISIBLE);
            this.latitude_Tips_image.setVisibility(View.VISIBLE);
            showTipsImage.setVisibility(View.VISIBLE);
        }
    }

    public void clearTipsClickListener() {
        this.tipsClickListener = null;
    }

    public void setTipsClickListener(TipsClickListener tipsClickListener2) {
        this.tipsClickListener = tipsClickListener2;
    }

    /**
     * Shows a new bottom-style dialog each time, but only for current state 103 outside a Chinese
     * locale. In any other state nothing appears.
     */
    public void showGpsWeakDialog() {
        if (AltitudeHelper.getCurrentState() == 103 && !AltitudeHelper.isChineseLocale()) {
            this.mGpsWeakDialog = new AlertDialogBuilder(getContext(), R.style.COUIAlertDialog_Bottom).setTitle(StringIds.gps_weak_title).setMessage(StringIds.gps_weak_summary).setPositiveButton(StringIds.known, null).setCancelable(false).show();
        }
    }

    /**
     * Receives altitude tip taps in states 8 and 9, with true when the tap came from an altitude
     * view on a device with a pressure sensor.
     */
    public interface TipsClickListener {
        void onAltitudeTipsClick(boolean isClickAltitude);
    }

    /**
     * Called from setAltitudeVisibleState, so the event is sent on each state refresh that is not
     * paused.
     */
    public void reportNoLongitudeLatitude() {
        StatsReporter.reportNormal("event_user_type_no_longitude_and_latitude", getContext());
    }
}
