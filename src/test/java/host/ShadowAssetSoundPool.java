package host;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;

/**
 * The host's audio for SoundPool.load(AssetFileDescriptor, int), which Robolectric's SoundPool
 * shadow leaves to the native player: it hands out a sound id, records the asset it loaded (so
 * wasPathPlayed(asset) tells whether it played) and, as the platform does once a load is done,
 * reports the load complete to the listener that the app set, on the main looper.
 * Registered in robolectric.properties, so the start and the tests have it.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
    /**
     * Written by the app's call and read by the posted check, which may run on a different thread.
     */
    private volatile SoundPool.OnLoadCompleteListener loadListener;

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) throws IOException {
        // The search starts at the assets root.
        String asset = assetName(RuntimeEnvironment.getApplication().getAssets(), "", descriptor);
        // The superclass records the asset path, so wasPathPlayed(asset) can answer later.
        int id = load(asset, priority);
        reportLoaded(new Handler(Looper.getMainLooper()), asset);
        return id;
    }

    @Override
    @Implementation
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        loadListener = listener;
    }

    /** The load is done when the app listens for it (looked for again every 10 ms until then). */
    private void reportLoaded(Handler main, String asset) {
        // While no listener is set, the check posts itself again every 10 ms. It ends only once
        // one is set.
        main.postDelayed(() -> {
            if (loadListener == null) {
                reportLoaded(main, asset);
            } else {
                notifyPathLoaded(asset, true);
            }
        }, 10);
    }

    /** The asset that the descriptor covers: the one whose stored bytes start where it starts. */
    private static String assetName(AssetManager assets, String folder, AssetFileDescriptor wanted) throws IOException {
        for (String name : assets.list(folder)) {
            String path = folder.isEmpty() ? name : folder + "/" + name;
            try (AssetFileDescriptor candidate = assets.openFd(path)) {
                // Each stored asset begins at its own offset in the package, so a matching offset
                // names the asset.
                if (candidate.getStartOffset() == wanted.getStartOffset()) {
                    return path;
                }
            } catch (IOException folderOrCompressed) {
                String found = assetName(assets, path, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no asset in this folder or below matches.
        return null;
    }
}
