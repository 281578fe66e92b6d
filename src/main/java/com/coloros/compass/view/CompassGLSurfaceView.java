/*
 * Drives a translucent OpenGL compass dial whose azimuth is animated toward a target angle on each
 * rendered frame. startAnimation records the start and end angles, the signed shortest turn and a
 * time window. The renderer's frame callback then calls updateRotation, which steps mCurrentAngle
 * by an eased velocity, wraps it into the 0 to 360 range, and passes it to the renderer and both
 * listeners while needDraw is true. The value -10000 in the start and end angles marks that no
 * animation is running. Width and height both come from the window width, so the view measures
 * square.
 */
package com.coloros.compass.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.altitude.DensityUtils;
import app.altitude.Logger;

import app.privacy.CompassRenderer;

/**
 * 针盘 GLSurface
 **/
public class CompassGLSurfaceView extends GLSurfaceView {
    /**
     * 自定义绘制角度的动画的起始角度
     */
    public float mStartAngle = -10000.0F;
    /**
     * 自定义绘制角度的动画的终点角度
     */
    public float mEndAngle = -10000.0F;
    /**
     * 实时的累计的滚动角度
     */
    public float mCurrentAngle = 0f;
    /**
     * 旋转的终点和动画起点的差值角度
     */
    public float mRotatedAngle = 0f;
    /**
     * 自定义绘制角度的动画的旋转到终点角度需要的时间
     */
    public long mAnimDuration = -10000L;
    /**
     * 自定义绘制角度的动画的起始时间（ms）
     */
    public long mAnimStartTime = -10000L;
    /**
     * 自定义绘制角度的动画的终点时间（ms）
     */
    public long mAnimEndTime = -10000L;
    // 当前帧时间
    public long mLastFrameTime = -10000L;
    // 一些基础配置项
    public static final float SCALE_TEN_DIVISOR = 1f / exponentialScale(10);
    /**
     * Each divisor is 1 over exponentialScale(n); for n = 8, exp(-8) is about 0.00034, so the
     * scale is about 0.6319 and the divisor about 1.583.
     */
    public static final float SCALE_EIGHT_DIVISOR = 1f / exponentialScale(8);
    public static final float SCALE_FOUR_DIVISOR = 1f / exponentialScale(4);
    private static final int ROTATION_CURVE_FACTOR = 8;
    private static final float ROTATION_RESISTANCE = 0.1F;
    private static final int STATIC_ROTATION_THRESHOLD = 2;
    private static final double ROTATION_ACCELERATION_FACTOR = 4.0;
    /**
     * These are thresholds in degrees. startAnimation uses angleStopDiff to skip tiny turns,
     * updateRotation uses velocityNearDiff to decide arrival, velocityStopThreshold makes velocity
     * snap onto the turn, and rotationMinValue sets the floor of the value passed to Math.log.
     */
    public float angleStopDiff = 0.1F;
    public float velocityNearDiff = 0.2F;
    public float velocityStopThreshold = 0.1F;
    public float rotationMinValue = 0.001F;
    public final CompassRenderer renderer;
    public DegreeRefreshListener refreshDegree;
    public int width;
    public int height;
    public CompassScaleView.AngleChangeListener angleChangeListener;
    /**
     * This is the per-frame angle step carried between updateRotation calls; it carries over from
     * one animation into the next and nothing in this class resets it.
     */
    public double velocity;
    public boolean needDraw = true;
    /**
     * Starts true. The first frame that finds the dial at its target only clears this flag, so
     * arrival must be seen again on a later frame to finish; nothing in this class sets it back to
     * true.
     */
    public boolean settling = true;

    public interface DegreeRefreshListener {
        void onDegreeRefresh(float degree);
    }

    public CompassGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        // Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil; together with
        // the translucent holder format, the dial draws over a see-through surface.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT); // 设置透明画布
        this.renderer = new CompassRenderer(context);
        // The renderer invokes this callback to advance the animation; continuous render mode
        // keeps it firing, and updateRotation returns at once when no animation is set.
        this.renderer.setFrameCallback(() -> tickAnimation(this)); // 设置帧回调
        setRenderer(renderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        getMainDrawableWidthAndHeight();
    }

    /**
     * Returns (1 - e^-x) times the constant below; at x = 1 this is about 0.632 * 0.632 ≈ 0.3996,
     * and for large x it approaches 0.632.
     */
    public static float exponentialScale(float exponent) {
        // 0.63212055 = 1 - 1/e
        return (1 - (float)Math.exp(-exponent)) * 0.63212055F;
    }

    public static void tickAnimation(CompassGLSurfaceView vm) {
        vm.updateRotation();
    }

    /**
     * 自定义动画是否正在执行
     *
     * @return 执行中返回true,否则未返回false
     */
    public final boolean isAnimating() {
            // Either angle that differs from the -10000 sentinel counts as running; updateRotation
            // clears both together when it finishes.
            return -10000.0F != mStartAngle ||
                -10000.0F != mEndAngle;
    }

    private void getMainDrawableWidthAndHeight() {
        width = (int) DensityUtils.getWindowWidth(getContext(), null); // 针盘默认宽
        height = width; // 针盘默认高
    }

    /**
     * 根据角度的度数决定转动时间
     *
     * @param degree 初始角度
     * @return 返回转动的时间
     */
    public final long durationForAngle(int degree) {
        // Buckets by absolute degrees: 3 gives 600 ms, 8 gives 800 ms and 45 gives 1000 ms, while
        // 0 and anything over 90 fall through to 1200 ms.
        if (0 < degree && degree <= 5) {
            return 600L;
        } else if (5 < degree && degree <= 10) {
            return 800L;
        } else if (10 < degree && degree <= 90) {
            return 1000L;
        }
        return 1200L;
    }

    /**
     * 自定义绘制角度的动画效果开启执行，0<= deg <=360
     *
     * @param deg 旋转到某个特定角度
     */
    public void startAnimation(float deg) {
            if (deg < 0.0f || deg > 360.0f) {
                return;
            }
        // Starting from mCurrentAngle lets a new target take over a running animation without a
        // jump.
        mStartAngle = mCurrentAngle;
        mEndAngle = deg;
        mRotatedAngle = mEndAngle - mStartAngle;
        if (mRotatedAngle > 10) {
            Logger.debug("CompassGLSurfaceView",
                    "startMyAnimation mRotatedAngle: " + mRotatedAngle
                            + " currentAngle: " + mCurrentAngle
                            + " mEndAngle: " + mEndAngle);
        }
        // Returns when the turn is under angleStopDiff and both angles share the same integer
        // degree, leaving the timing fields as they were.
        if (Math.abs(mRotatedAngle) < angleStopDiff
                && (int) mCurrentAngle == (int) mEndAngle) {
            return;
        }
        // Takes the shorter way round: from 350 to 10 the raw turn of -340 becomes +20, and from
        // 10 to 350 the raw 340 becomes -20.
        if (mRotatedAngle > 180) {
            mRotatedAngle = mRotatedAngle - 360.0f;
        } else if (mRotatedAngle < -180.0f) {
            mRotatedAngle = mRotatedAngle + 360.0f;
        }
        // The end time works as a deadline: once a frame passes it, updateRotation jumps straight
        // to mEndAngle.
        mAnimDuration = durationForAngle((int) Math.abs(mRotatedAngle));
        mAnimStartTime = System.currentTimeMillis();
        mAnimEndTime = mAnimStartTime + mAnimDuration;
    }

    private long getAnimationTime() {
        if (isAnimating()) {
            return System.currentTimeMillis() - mAnimStartTime;
        }
        return -1L;
    }

    /**
     * Called once per frame. Ends the animation at the deadline or on a settled arrival; otherwise
     * moves mCurrentAngle by a velocity that eases toward mRotatedAngle, then wraps the angle and
     * passes it on.
     */
    public final void updateRotation() {
        if (!isAnimating()) {
            return;
        }
        mLastFrameTime = System.currentTimeMillis();
        // 动画结束
        if (mLastFrameTime > mAnimEndTime) {
            // At the deadline the angle snaps to the target and both sentinels are restored, so
            // isAnimating turns false; this branch skips wrapping and listener calls.
            mCurrentAngle = mEndAngle;
            mStartAngle = -10000.0F;
            mEndAngle = -10000.0F;
            return;
        }
        // 到达角度值
        if (Math.abs(mCurrentAngle - mEndAngle) < velocityNearDiff
                && (int) mCurrentAngle == (int) mEndAngle) {
            // Arrival only finishes the animation after an earlier arrival frame has cleared
            // settling; that first arrival frame falls through and keeps moving.
            if (!settling) {
                mCurrentAngle = mEndAngle;
                mStartAngle = -10000.0F;
                mEndAngle = -10000.0F;
                if (mCurrentAngle < 0.0f) {
                    mCurrentAngle = mCurrentAngle + 360.0f;
                } else if (mCurrentAngle > 359.999f) {
                    mCurrentAngle = mCurrentAngle - 360.0f;
                }
                if (angleChangeListener != null && needDraw) {
                    angleChangeListener.onAngleChanged(mCurrentAngle);
                }
                Logger.debug("CompassGLSurfaceView",
                        "mTempRotatedAngle reset currentAngle: " + mCurrentAngle
                                + " mEndAngle: " + mEndAngle);
                return;
            } else {
                // 首次重置标志位
                settling = false;
            }
        }
        // Turns under 2 degrees move linearly: velocity is a tenth of the turn, or the whole turn
        // once it is within velocityStopThreshold of it. For example, a turn of 1.5 starting from
        // 0 steps 0.15 per frame.
        if (Math.abs(mRotatedAngle) < STATIC_ROTATION_THRESHOLD) {
            if (Math.abs(velocity - mRotatedAngle) < velocityStopThreshold) {
                velocity = mRotatedAngle;
            } else {
                velocity = mRotatedAngle * ROTATION_RESISTANCE;
            }

            mCurrentAngle = (float)(mCurrentAngle + velocity);
        } else {
            if (Math.abs(velocity - mRotatedAngle) < velocityStopThreshold) {
                velocity = mRotatedAngle;
            } else {
                // The new velocity equals 0.6 of the old one plus a fifth of the turn, which tends
                // toward 2.5 times the turn; with a turn of 90 and a start at 0, the frames give
                // 18, 28.8 and 35.28.
                velocity = velocity * ROTATION_ACCELERATION_FACTOR / 5.0 + (mRotatedAngle - velocity) * 1.0 / 5.0;
            }
            final float absVel =  (float)Math.abs(velocity);
            // The lower clamp keeps Math.log away from zero. Below 1, log(v) is negative and the dial
            // steps back; that widens the next turn, whose velocity then carries the dial on.
            final float velFactor = absVel < rotationMinValue ? rotationMinValue : absVel;
            // The step is sqrt(|v|/180) * 8 * ln(velFactor), with the sign of v; for v = 18 that
            // is about 0.316 * 8 * 2.89 ≈ 7.3 degrees.
            mCurrentAngle = (float)(mCurrentAngle + Math.sqrt(Math.abs(velocity) / 180.0)
                    * ROTATION_CURVE_FACTOR
                    * Math.log(velFactor) * (velocity > 0 ? 1 : -1));
        }
        // Wraps by one turn, so 361.5 becomes 1.5 and -2 becomes 358.
        if (mCurrentAngle < 0.0f) {
            mCurrentAngle = mCurrentAngle + 360.0f;
        } else if (mCurrentAngle > 359.999f) {
            mCurrentAngle = mCurrentAngle - 360.0f;
        }
        // While needDraw is false the angle keeps advancing, but neither the listeners nor the
        // renderer see it.
        if (angleChangeListener != null && needDraw) {
            angleChangeListener.onAngleChanged(mCurrentAngle);
        }
        if (needDraw) {
            renderer.setAzimuth(mCurrentAngle);
        }
        if (null != refreshDegree && needDraw) {
            refreshDegree.onDegreeRefresh(mCurrentAngle);
        }
    }

    public DegreeRefreshListener getIRefreshDegree() {
        return refreshDegree;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and uses the square window-width size.
        setMeasuredDimension(width, height);
    }


    @Override
    public void onPause() {
        // The renderer is released before GLSurfaceView pauses its rendering thread.
        renderer.release();
        super.onPause();
    }

    /**
     * 设置角度变化监听器
     *
     * @param listener 待设置的角度变化监听器
     */
    public void setAngleChangeListener(CompassScaleView.AngleChangeListener listener) {
        this.angleChangeListener = listener;
    }

    public void setIRefreshDegree(DegreeRefreshListener refreshDegree) {
        this.refreshDegree = refreshDegree;
    }

    /***
     * 根据配置重新计算针盘view宽高
     */
    public void setMainDrawableWidthAndHeight(Configuration newConfig) {
        // Only stores the new size; a layout pass has to follow before onMeasure applies it.
        int size = (int) DensityUtils.getWindowWidth(getContext(), newConfig);
        width = size;
        height = size;
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }
}
