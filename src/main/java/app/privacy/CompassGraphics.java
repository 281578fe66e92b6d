/*
 * Prepares the data for drawing the compass face as a textured quad with OpenGL ES 1.x. The
 * constructor reads localized direction names, degree labels, colors, text sizes and typefaces
 * from resources, and measures the face bitmap. resize turns that measurement into vertex
 * positions for the current surface. Both the vertex and the UV arrays go through toFloatBuffer
 * into direct buffers that GL can read. computeTextureScale must run before resize, because resize
 * divides the stored bitmap size by the surface's short side.
 */
package app.privacy;

import app.resid.ColorIds;
import app.resid.DimenIds;
import app.resid.StringIds;

import app.altitude.BitmapOptionsReader;
import app.altitude.ContextHolder;
import app.altitude.DensityUtils;
import app.altitude.DeviceUtils;
import app.altitude.Logger;
import app.altitude.ScreenUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.coloros.compass.flat.CompassApplication;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.NumberFormat;

import javax.microedition.khronos.opengles.GL10;

import theme.ThemeColorUtils;

import com.coloros.compass.flat.R;

public class CompassGraphics {
    public Context context;
    public int[] indices = {0, 3, 6, 9};
    public int[] textureIds = null;
    public float[] vertices;
    public float scale = 2.0f;
    public double ratio = 0.46d;
    public int width;
    public int height;
    public float halfWidth;
    public float halfHeight;
    public FloatBuffer vertexBuffer;
    public int[] degreeAngles = {0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    public int redScaleColor;
    public String[] labels = {"", "", "", "", "", "", "", "", "", "", "", ""};
    public String northLabel;
    public String eastLabel;
    public String southLabel;
    public String westLabel;
    public int degreeTextColor;
    public int radiusOffset;
    public int textColor;
    public int textSizeLarge;
    public int degreeTextSize;
    public float fontScale;
    public int radiusDiff;
    /**
     * Shared by all instances: the large typeface is loaded only once, while every constructor
     * call replaces the small one.
     */
    public static Typeface typefaceLarge;
    public static Typeface typefaceSmall;
    public int[] textureHandles = {DensityUtils.getMarkFaceId()};
    /**
     * One UV pair per vertex, in the corner order resize builds: bottom-left, bottom-right,
     * top-left, top-right, with v equal to 1 on the bottom edge.
     */
    public float[] uvCoords = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    public FloatBuffer uvBuffer;

    public CompassGraphics(Context context, Context resourceContext) {
        this.context = context;
        // Runs first so that halfWidth and halfHeight are set before any resize.
        computeTextureScale(resourceContext);
        this.uvBuffer = toFloatBuffer(this.uvCoords);
        Resources resources = resourceContext.getResources();
        this.eastLabel = resources.getString(StringIds.east);
        this.westLabel = resources.getString(StringIds.west);
        this.northLabel = resources.getString(StringIds.north);
        this.southLabel = resources.getString(StringIds.south);
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Formats the twelve angles from 0 to 330 with the default locale's NumberFormat, so the
        // digits follow the user's locale; for example, 120 becomes "120" in English.
        for (int i = 0; i < 12; ++i) {
            this.labels[i] = numberFormat.format(this.degreeAngles[i]);
        }
        this.textColor = resourceContext.getResources().getColor(ColorIds.compass_text_color);
        this.redScaleColor = ThemeColorUtils.getThemeColor(resourceContext, R.attr.couiColorPrimary, ColorIds.red_scale_color);
        this.degreeTextColor = resourceContext.getResources().getColor(ColorIds.compass_degree_text_color);
        this.textSizeLarge = (int)ContextHolder.withSystemDensity(resourceContext).getResources().getDimension(app.resid.DimenIds.paint_text_size_large);
        this.degreeTextSize = (int)resourceContext.getResources().getDimension(DimenIds.paint_degree_text_size);
        this.radiusOffset = (int)resourceContext.getResources().getDimension(DimenIds.radius_offset);
        // On tablets, the large text size read above is replaced by the tablet dimension, which is
        // fetched through the same system-density context.
        if (ScreenUtils.isTablet(resourceContext)) {
            this.textSizeLarge = (int)ContextHolder.withSystemDensity(resourceContext).getResources().getDimension(DimenIds.paint_text_size_large_table);
        }
        if (typefaceLarge == null) {
            typefaceLarge = CompassApplication.getTypeface();
        }
        typefaceSmall = DeviceUtils.getNumberTypeface(resourceContext);
        this.fontScale = resourceContext.getResources().getConfiguration().fontScale;

        // A large system font scale gets a different radius gap; for example, fontScale 1.3 picks
        // radius_diff_scale, while 1.15 itself still picks radius_diff.
        if (this.fontScale > 1.15F) {
            this.radiusDiff = (int)resourceContext.getResources().getDimension(DimenIds.radius_diff_scale);
        } else {
            this.radiusDiff = (int)resourceContext.getResources().getDimension(DimenIds.radius_diff);
        }
    }

    public void releaseTextures(GL10 gl) {
        // Does nothing while textureIds is null.
        if (this.textureIds != null) {
            Logger.debug("compass2", "deleteGL");
            gl.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
        }
    }

    /**
     * Reads only the bounds of the mark face image and clamps each side to the default width; for
     * example, an 800x600 image with a default width of 720 gives 720 and 600. If the bounds
     * cannot be read, both sizes stay 0 and resize then builds a zero-size quad.
     */
    public final void computeTextureScale(Context context) {
        BitmapFactory.Options opt = BitmapOptionsReader.decodeBitmapBounds(context, DensityUtils.getMarkFaceId());
        if (opt != null) {
            float maxTexture = (float)DensityUtils.getDefaultWidth(context);
            this.halfWidth = Math.min(opt.outWidth, maxTexture);
            this.halfHeight = Math.min(opt.outHeight, maxTexture);
        }
    }

    public final FloatBuffer toFloatBuffer(float[] values) {
        // Four bytes per float, in native byte order, in a direct buffer, which is the form GL
        // reads vertex data from.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        // put leaves the position at the end, so it is reset to 0 next; without that, GL would
        // start reading past the data.
        floatBuffer.put(values);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }

    public void setupBlend(GL10 gl, float azimuth) {
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ZERO);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glTranslatef(0.0f, 0.0f, 0.0f);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // With the renderer's projection, the short side spans 2 units, so dividing by its pixel
        // length maps bitmap pixels into that range.
        float shortSide = (float)(this.width > this.height ? this.height : this.width);
        // The corners are in strip order (bottom-left, bottom-right, top-left, top-right) at z 0.
        // For example, halfWidth 300 on a 1080x2160 surface gives x of ±0.278; since 2 units equal
        // 1080 pixels there, the quad is 300 pixels wide.
        this.vertices = new float[]{-this.halfWidth / shortSide, -this.halfHeight / shortSide, 0.0f, this.halfWidth / shortSide, -this.halfHeight / shortSide, 0.0f, -this.halfWidth / shortSide, this.halfHeight / shortSide, 0.0f, this.halfWidth / shortSide, this.halfHeight / shortSide, 0.0f};
        this.vertexBuffer = toFloatBuffer(this.vertices);
    }
}
