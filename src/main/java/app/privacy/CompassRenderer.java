/*
 * Drives the compass drawing on a GLSurfaceView. onSurfaceCreated sets fixed GL state, and
 * onSurfaceChanged resizes the CompassGraphics quad and sets an orthographic projection.
 * onDrawFrame clears the buffers, applies the graphics' blend setup with the latest azimuth, and
 * then notifies the frame callback. The GL object seen in the last frame is kept so that release
 * can delete textures.
 */
package app.privacy;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.altitude.ContextHolder;
import app.altitude.Logger;

public class CompassRenderer implements GLSurfaceView.Renderer {
    public float azimuth;
    public CompassGraphics graphics;
    public GL10 gl;
    public RenderCallback frameCallback;
    public Context appContext;
    public Context context;

    public CompassRenderer(Context context) {
        this.context = context;
        this.appContext = ContextHolder.withSystemDensity(context);
        this.graphics = new CompassGraphics(this.context, context);
    }

    public void release() {
        if (this.gl != null) {
            Logger.debug("compass", "deleteGL");
            this.graphics.releaseTextures(this.gl);
        }
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public void setFrameCallback(RenderCallback callback) {
        this.frameCallback = callback;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Kept so that release can reach GL later; until the first frame it stays null and release
        // does nothing.
        this.gl = gl;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        // Moves the scene to z -2, inside the 0 to 4 depth range set by glOrthof.
        gl.glTranslatef(0.0f, 0.0f, -2.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        this.graphics.setupBlend(gl, this.azimuth);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Read once into a local, so the null check and the call use the same callback.
        RenderCallback callback = this.frameCallback;
        if (callback != null) {
            callback.onFrame();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Logger.debugWithDefaultTag("CompassRender.onSurfaceChanged");
        // Runs before the projection is set, so the vertex buffer already matches the new short
        // side.
        this.graphics.resize(width, height);
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Orthographic projection: the shorter side spans [-1, 1], the longer one keeps the aspect ratio
        float left;
        float right;
        float bottom;
        float top;
        // For example, 1080x2160 gives x from -1 to 1 and y from -2 to 2; a square surface also
        // takes this branch, with all bounds at ±1.
        if (width <= height) {
            top = height * 1.0f / width;
            right = 1.0f;
            left = -1.0f;
            bottom = height * -1.0f / width;
        } else {
            right = width * 1.0f / height;
            top = 1.0f;
            bottom = -1.0f;
            left = width * -1.0f / height;
        }
        gl.glOrthof(left, right, bottom, top, 0.0f, 4.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Logger.debugWithDefaultTag("CompassRender.onSurfaceCreated");
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glDisable(GL10.GL_DITHER);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glFrontFace(GL10.GL_CCW);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }
}
