/*
 * Full-screen calibration screen shown while compass sensor accuracy is too low. It loops a
 * sequence of calibration frames and closes with RESULT_OK as soon as accuracy reaches 1 or more.
 * MessageHandler drives both jobs: message 0 swaps to the next frame every 290 ms, and message 1,
 * sent once 300 ms after onCreate, checks the accuracy already recorded. Accuracy comes from
 * CompassState in onCreate or from onAccuracyChanged. The extras back_pressed and accuracy tell
 * the caller whether the user left or calibration succeeded.
 */
package com.coloros.compass.view;

import app.resid.LayoutIds;
import app.resid.DrawableIds;
import app.resid.ViewIds;
import app.resid.StringIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coloros.compass.flat.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import app.altitude.DeviceUtils;
import app.altitude.CompassState;
import app.altitude.Logger;
import app.altitude.ScreenUtils;

import app.window.StatusBarUtils;

import compass.level.SensorListener;

import app.privacy.WeakHandler;

public class AccuracyLowView extends BaseActivity implements SensorListener {

    /**
     * Last known sensor accuracy; 1 or above counts as good enough to close.
     */
    public int accuracy;
    public Bitmap bitmap;
    /**
     * Seven phone frames and eight tablet frames; isTablet picks which array message 0 steps
     * through.
     */
    public final int[] calibrationFrames;
    public final int[] calibrationFramesTablet;
    /**
     * Index of the next frame to show; it must stay below the length of the array isTablet
     * selects, and message 0 wraps it back to 0.
     */
    public int frameIndex;
    /**
     * Created in onCreate, before onResume's updateLayoutMargin uses it without a null check.
     */
    public MessageHandler handler;
    public LinearLayout imageBackgroudView;
    public ImageView imageView;
    public boolean isTablet;

    @Override
    public void onAccuracyChanged(Sensor sen, int accuracy) {
        this.accuracy = accuracy;
        Logger.debug("CompassTag AccuracyLowView", "onAccuracyChanged: accuracy = "+this.accuracy);
        // Android reports 0 for unreliable readings and 1 to 3 for low to high accuracy, so any
        // usable value ends the screen.
        if(this.accuracy >= 1) {
            Intent intent = new Intent();
            intent.putExtra("back_pressed", false);
            intent.putExtra("accuracy", this.accuracy);
            // -1 is Activity.RESULT_OK; back_pressed false marks a successful calibration rather
            // than the user leaving.
            this.setResult(-1, intent);
            this.dismissWithResult();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sen) {
    }


    public AccuracyLowView() {
        super();
        this.calibrationFrames = new int[]{DrawableIds.compass_calibration_01, DrawableIds.compass_calibration_02, DrawableIds.compass_calibration_03, DrawableIds.compass_calibration_04, DrawableIds.compass_calibration_05, DrawableIds.compass_calibration_06, DrawableIds.compass_calibration_07};
        this.calibrationFramesTablet = new int[]{DrawableIds.compass_calibration_000, DrawableIds.compass_calibration_001, DrawableIds.compass_calibration_002, DrawableIds.compass_calibration_003, DrawableIds.compass_calibration_004, DrawableIds.compass_calibration_005, DrawableIds.compass_calibration_006, DrawableIds.compass_calibration_007};
        this.frameIndex = 0;
        this.accuracy = 0;
        this.isTablet = false;
    }

    public void updateLayoutMargin() {
        // Starts the frame loop at once on each resume; the status bar height then becomes the top
        // margin, so the header sits below the transparent status bar.
        this.handler.sendEmptyMessage(0);
        int marginTop  = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams imageBackgroudView = (RelativeLayout.LayoutParams) this.imageBackgroudView.getLayoutParams();
        imageBackgroudView.topMargin = marginTop;
        this.imageBackgroudView.setLayoutParams(imageBackgroudView);
    }

    /**
     * Restarts the loop from the first frame: pending frame messages are dropped first so only one
     * chain of message 0 runs, then the next frame is posted 290 ms later.
     */
    public final void restartAnimation() {
        this.frameIndex = 0;
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, 290);
        }
    }

    @Override
    public void finish() {
        // Every exit through finish, including the back arrow, reports back_pressed true with
        // RESULT_OK; the success paths call super.finish directly so this result does not
        // overwrite theirs.
        Intent intent = new Intent();
        intent.putExtra("back_pressed", true);
        this.setResult(-1, intent);

        // Drops pending frame and accuracy messages so none of them runs after the activity has
        // gone.
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.removeCallbacksAndMessages(null);
        }

       super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks up accuracy recorded before this screen opened, so an already calibrated sensor
        // ends the screen at once.
        this.accuracy = CompassState.sWatchCompassStatus;
        Logger.info("CompassTag AccuracyLowView", "onCreate -- accuracy = " + this.accuracy);
        if (this.accuracy >= 1) {
            Intent intent = new Intent();
            intent.putExtra("back_pressed", false);
            intent.putExtra("accuracy", this.accuracy);
            this.setResult(-1, intent);
            super.finish();
        }

        this.handler = new MessageHandler(this);

        StatusBarUtils.setTransparentStatusBar(this);

        // The tablet flag decides both the frame array and, in initViews, the tip text and
        // background.
        if (ScreenUtils.isTablet(this)) {
            this.isTablet = true;
        } else {
            this.isTablet = false;
        }

        this.initViews(this);
        // Message 1 rechecks accuracy once after 300 ms; the frame loop itself is started by
        // onResume.
        this.handler.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    public void onDestroy() {
        // Every close, successful or not, leaves CompassState.sLastAccuracy at 3.
        CompassState.sLastAccuracy = 3;
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        Logger.debug("CompassTag AccuracyLowView", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.updateLayoutMargin();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // 20 is TRIM_MEMORY_UI_HIDDEN: once the screen is no longer visible, the loop stops and
        // the current frame is released, with the image view cleared first so it never draws a
        // recycled bitmap. The next onResume starts the loop again through updateLayoutMargin.
        if (level == 20) {
            if (this.handler != null) {
                this.handler.removeMessages(0);
                this.handler.removeCallbacksAndMessages(null);
            }
            if (this.bitmap != null) {
                this.imageView.setImageBitmap(null);
                this.bitmap.recycle();
                this.bitmap = null;
            }
        }
    }

    /**
     * Success exit used by onAccuracyChanged and by message 1; callers set the result before
     * calling it.
     */
    public void dismissWithResult() {
        if(this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.removeCallbacksAndMessages(null);
        }

        DeviceUtils.vibrate2(this, 2, true);

        // finish() here would replace the result with back_pressed = true.
        super.finish();
    }

    public void initViews(Context context) {
        // Only phones get the calibration background image; tablets keep the layout's own
        // background and show tablet-specific tips.
        this.setContentView(LayoutIds.compass_disturb_dialog);
        this.imageView = (ImageView) this.findViewById(ViewIds.disturb_image);
        TextView tvDisturbDetail = (TextView) this.findViewById(ViewIds.tv_interference_detail);
        View disturbBackImg = (ImageView) this.findViewById(ViewIds.disturb_back_img);
        this.imageBackgroudView = (LinearLayout) this.findViewById(ViewIds.disturb_back_layout);
        if (ScreenUtils.isTablet(context)) {
            tvDisturbDetail.setText(StringIds.tablet_calibration_tips);
        } else {
            this.imageView.setBackgroundResource(DrawableIds.compass_calibration_bg);
            tvDisturbDetail.setText(StringIds.comprass_interference_detail);
        }

        // The back arrow goes through the overridden finish, so it reports back_pressed true.
        disturbBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                AccuracyLowView.this.finish();
            }
        });
    }

    /**
     * Decodes a raw drawable resource as RGB_565, which takes two bytes per pixel instead of four
     * and has no alpha; the caller holds the returned bitmap and recycles it.
     */
    public Bitmap loadFrame(Context context, int frameId) {
        BitmapFactory.Options bmpOps = new BitmapFactory.Options();
        bmpOps.inPreferredConfig = Bitmap.Config.RGB_565;
        bmpOps.inPurgeable = true;
        bmpOps.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(frameId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, bmpOps);

        // The stream is closed after decoding; a close failure is only printed, and the decoded
        // bitmap is still returned.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Handler for both messages; it passes each message to handleMessage3 together with the
     * activity it was built for.
     */
    public static final class MessageHandler extends WeakHandler {
        public MessageHandler(AccuracyLowView view) {
            super(view);
        }

        @Override
        public void handleWithTarget(Message msg, Object target) {
            this.handleMessage3(msg, (AccuracyLowView) target);
        }

        // 0 shows the next calibration frame, 1 checks whether accuracy is already good enough
        public void handleMessage3(Message msg, AccuracyLowView view) {
            switch (msg.what) {
                case 0 : {
                    // The previous frame is detached from the view before it is recycled, so the
                    // view never draws a recycled bitmap.
                    if (view.bitmap != null) {
                        view.imageView.setImageBitmap(null);
                        view.bitmap.recycle();
                        view.bitmap = null;
                    }

                    int length;
                    if (view.isTablet) {
                        length = view.calibrationFramesTablet.length;
                        view.bitmap = view.loadFrame(view.getApplicationContext(), view.calibrationFramesTablet[view.frameIndex]);
                    } else {
                        length = view.calibrationFrames.length;
                        view.bitmap = view.loadFrame(view.getApplicationContext(), view.calibrationFrames[view.frameIndex]);
                    }

                    view.imageView.setImageBitmap(view.bitmap);
                    // Example on a phone: after showing index 6, the seventh frame, frameIndex
                    // becomes 7, which equals the length 7, so it wraps to 0 and restartAnimation
                    // posts frame 0 after 290 ms; any other index posts the next frame with the
                    // same 290 ms delay.
                    view.frameIndex++;
                    if (view.frameIndex >= length) {
                        view.frameIndex = 0;
                        view.restartAnimation();
                    } else {
                        view.handler.sendEmptyMessageDelayed(0, 290);
                    }
                    break;
                }
                case 1: {
                    Logger.debug("CompassTag AccuracyLowView", "handleMessage: accuracy = " + view.accuracy);
                    // Same success exit as onAccuracyChanged, for accuracy that is already good
                    // when the check runs.
                    if (view.accuracy >= 1) {
                        Intent intent = new Intent();
                        intent.putExtra("back_pressed", false);
                        intent.putExtra("accuracy", view.accuracy);
                        view.setResult(-1, intent);
                        view.dismissWithResult();
                    }
                    break;
                }
            }
        }
    }


}
