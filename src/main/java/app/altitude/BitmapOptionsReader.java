/*
 * Reads only the pixel dimensions and type information of a raw image resource, without allocating
 * a bitmap. The returned options hold the results in their out fields, and the resource stream is
 * closed in finally, with close failures logged rather than thrown.
 */
package app.altitude;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapOptionsReader {
    public static BitmapFactory.Options decodeBitmapBounds(Context context, int resId) {
        InputStream ism = null;
        try {
            Resources resources = context.getResources();
            ism = resources.openRawResource(resId);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // With bounds-only decoding, decodeStream returns null and fills only outWidth,
            // outHeight and outMimeType.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(ism, null, opts);
            return opts;
        } finally {
            if (ism != null) {
                try {
                    ism.close();
                } catch (IOException ioe) {
                    Logger.error("BitmapOperator", "createBitmap, close FileInputStream; exception " + ioe.getMessage());
                }
            }
        }
    }
}
