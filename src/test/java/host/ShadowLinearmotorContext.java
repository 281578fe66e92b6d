package host;

import android.content.Context;

import com.oplus.os.LinearmotorVibrator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The "linearmotor" system service of the maker's phones, which the host lacks: the platform
 * stand-in's LinearmotorVibrator, which buzzes the context's Vibrator. Registered in
 * robolectric.properties, so the start and the tests have it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowLinearmotorContext extends ShadowContextImpl {
    @RealObject
    private Context context;

    @Override
    @Implementation
    protected Object getSystemService(String name) {
        // A new LinearmotorVibrator is made on each call. Every other name goes to Robolectric's
        // own lookup.
        return "linearmotor".equals(name) ? new LinearmotorVibrator(context) : super.getSystemService(name);
    }
}
