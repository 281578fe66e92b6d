/*
 * Renders a transparent, always-on-top level display with OpenGL ES 2.0, driven by gravity
 * readings. Readings enter through updateGravity, which passes them to
 * GradienterNative.processGravity and copies the results into the gravity, angle, shift and mode
 * fields that onDrawFrame reads on the GL thread. Each frame draws either the background or the
 * gradient layer into an offscreen buffer, then draws the angle layer and, in modes 2 and 3,
 * blended overlay and text layers from that buffer's texture. onSurfaceCreated must run before any
 * frame, because it builds the offscreen buffer that onDrawFrame binds.
 */
package com.valberen.gradientereffects;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import k8.EglConfigChooser;
import k8.LayerStack;

import app.altitude.DensityUtils;
import app.altitude.Logger;
import app.listener.LayoutChangeListener;
import app.resid.DimenIds;

import n8.OffscreenBuffer;

import o8.AngleLayer;
import o8.BackgroundLayer;
import o8.DisplayConfig;
import o8.GradientLayer;
import o8.OverlayLayer;
import o8.TextLayer;

public class Gradienter2DGLView  extends GLSurfaceView implements GLSurfaceView.Renderer {
    
    public LayerStack layers = new LayerStack();
    /**
     * Selects the layers drawn: modes 2 and 3 use background, overlay and text; modes 1 and 4 use
     * the gradient layer; any other value draws nothing into the offscreen buffer.
     */
    public int displayMode = 1;

    public BackgroundLayer backgroundLayer;
    public AngleLayer angleLayer;
    public TextLayer textLayer;
    public GradientLayer gradientLayer;
    public OverlayLayer overlayLayer;

    public OffscreenBuffer offscreenBuffer;

    public float gravityX = 0;
    public float gravityY = 0;
    public float angleA = 90;
    public float angleB = 90;
    public int shiftX = 0;
    public int shiftY = 0;
    public int shiftZ = 0;
    /**
     * Output arrays reused on every call: sensorResult holds gravity X, gravity Y, angle A and
     * angle B in that order; shiftBuffer holds shift X, Y and Z; modeBuffer holds the display
     * mode.
     */
    public float[] sensorResult = new float[4];
    public int[] shiftBuffer = new int[3];
    public int[] modeBuffer = new int[1];
    public int stableFrames = 0; // 当重力感应稳定后跳过更新

    public float lastGravityX = 0;// 上一帧重力感应X
    public float lastGravityY = 0; // 上一帧重力感应Y

    public Gradienter2DGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new EglConfigChooser());
        // The client version and config chooser must be set before setRenderer, and setRenderMode
        // only works after it.
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // With a transparent format and the clear colour's alpha of 0 set in onSurfaceCreated,
        // undrawn pixels show the window beneath.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        
        // Read before the layers are built; onSurfaceCreated later sizes the square offscreen
        // buffer from it.
        DisplayConfig.contentSize = (int) getResources().getDimension(DimenIds.gradienter_dynamic_content_wh);
        backgroundLayer = new BackgroundLayer(context);
        angleLayer = new AngleLayer(context);
        textLayer = new TextLayer(context);
        gradientLayer = new GradientLayer(context);
        overlayLayer = new OverlayLayer(context);

        layers.addLayer(backgroundLayer);
        layers.addLayer(angleLayer);
        layers.addLayer(textLayer);
        layers.addLayer(gradientLayer);
        layers.addLayer(overlayLayer);
    }

    /**
     * Nulling each reference after release makes a second call a no-op.
     */
    public final void release() {
        if(layers != null) {
            layers.release();
            layers = null;
        }
        if(offscreenBuffer != null) {
            offscreenBuffer.release();
            offscreenBuffer = null;
        }
    }

    public void updateGravity(float x, float y, float z) {
        GradienterNative.processGravity(x, y, z, sensorResult, shiftBuffer, modeBuffer);

        // Example: last applied X 0.30, new X 0.33 gives a difference of 0.03, so the counter
        // grows if Y is also within 0.05. On the tenth such reading in a row the method returns
        // early, keeping the previous values and not calling the listener; the last values are not
        // updated then, so a later reading that moves more than 0.05 from them resets the counter
        // and is applied.
        if (Math.abs(sensorResult[0] - lastGravityX) <= 0.05f && Math.abs(sensorResult[1] - lastGravityY) <= 0.05f) {
            stableFrames++;
        } else {
            stableFrames = 0;
        }
        if(stableFrames >= 10) return;

        lastGravityX = sensorResult[0];
        lastGravityY = sensorResult[1];

        gravityX = sensorResult[0];
        gravityY = sensorResult[1];
        angleA = sensorResult[2];
        angleB = sensorResult[3];
        shiftX = shiftBuffer[0];
        shiftY = shiftBuffer[1];
        shiftZ = shiftBuffer[2];
        displayMode = modeBuffer[0];

        // Shifts are passed Y first, then X, matching the setShift(shiftY, shiftX) order used when
        // drawing.
        if(angleListener != null) angleListener.onLayoutChanged(shiftY, shiftX, shiftZ, gravityX, gravityY, displayMode);
    }

    @Override
    public void onDetachedFromWindow() {
        // The GL thread is stopped first, so no frame draws on the released layers.
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // From here until unbind, draws and clears go to the offscreen buffer, not the screen.
        offscreenBuffer.bind(0);
        // Set every frame so the gradient layer knows the mode even when the background branch
        // runs.
        gradientLayer.setDisplayMode(displayMode);
        switch (displayMode) {
            case 2:
            case 3:
                backgroundLayer.setShiftZ(shiftZ);
                backgroundLayer.setShift(shiftY, shiftX);
                backgroundLayer.setDisplayMode(displayMode);
                backgroundLayer.setGravity(gravityX, gravityY, angleA, angleB);
                backgroundLayer.draw(0);
                break;
            case 1:
            case 4:
                // Because the offscreen buffer is bound, this second clear empties it before the
                // gradient is drawn.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                gradientLayer.updateGravity(gravityX, gravityY, angleA, angleB);
                gradientLayer.setShift(shiftY, shiftX);
                gradientLayer.draw(0);
                break;
        }
        // Returning to the default framebuffer lets the following layers draw on screen, sampling
        // the buffer's first texture.
        offscreenBuffer.unbind();

        /**
         * 水平仪指针
         */
        angleLayer.setShiftZ(shiftZ);
        angleLayer.setShift(shiftY, shiftX);
        angleLayer.setDisplayMode(displayMode);
        angleLayer.draw(offscreenBuffer.getTextureIds()[0]);
        
        /**
         * 角度文字
         */
        overlayLayer.setDisplayMode(displayMode);
        textLayer.setDisplayMode(displayMode);
        switch (displayMode) {
            case 2:
            case 3:
                // Blending is on only for overlay and text and is switched off after the switch,
                // so the next frame's offscreen pass starts unblended.
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                overlayLayer.setShiftZ(shiftZ);
                overlayLayer.draw(offscreenBuffer.getTextureIds()[0]);
                textLayer.setShiftZ(shiftZ);
                textLayer.draw(offscreenBuffer.getTextureIds()[0]);
                break;
        }

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("Gradienter2DGLView", "onPause");
        layers.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("Gradienter2DGLView", "onResume");
        layers.onResume();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        layers.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Logger.debug("Gradienter2DGLView", "onSurfaceCreated");
        // onSurfaceCreated runs again whenever a new context is made, so the shared font cache is
        // dropped and the offscreen buffer rebuilt each time.
        DisplayConfig.fontCache = null;
        GLES20.glClearColor(0, 0, 0, 0);
        int contentSize = DisplayConfig.contentSize;
        offscreenBuffer = new OffscreenBuffer(contentSize, contentSize);
        layers.onSurfaceCreated();
    }

    public LayoutChangeListener angleListener;
    /**
     * The same listener receives updateGravity's layout values and is handed to the angle layer.
     */
    public void setAngleListener(LayoutChangeListener l) {
        angleListener = l;
        if(angleLayer != null) angleLayer.setAngleListener(l);
    }

    public void setSlopAngleUnitDirection(int direction) {
        textLayer.setSlopAngleUnitDirection(direction);
    }

    public void setTypeface(Typeface typeface) {
        if(textLayer != null) textLayer.setTypeface(typeface);
    }

    public void onGravityChanged(float x, float y, float z) {
        updateGravity(x, y, z);
    }

    /** Frames are drawn only while drawing is enabled. */
    public void setDrawingEnabled(boolean enabled) {
        // In when-dirty mode the last frame stays on screen until a render is requested.
        setRenderMode(enabled ? GLSurfaceView.RENDERMODE_CONTINUOUSLY : GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /** The level is a square as wide as the dial for this configuration. */
    public void setWidthAndHeight(Configuration configuration) {
        // Example: a window width of 1080 makes the view 1080 by 1080. Nothing changes until the
        // view has layout params.
        int size = (int) DensityUtils.getWindowWidth(getContext(), configuration);
        if (getLayoutParams() != null) {
            getLayoutParams().width = size;
            getLayoutParams().height = size;
            requestLayout();
        }
    }
}
