/*
 * Wraps one lazily created SoundPool that plays at most one stream at a time. createSoundPool must
 * run before loadSound, playSound or setLoadListener, because they use soundPool directly. After
 * release the pool is null and must be created again.
 */
package app.altitude;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    public static SoundPlayer instance;
    public HashMap loadedSounds;
    public SoundPool soundPool;

    public SoundPlayer() {
        this.loadedSounds = new HashMap();
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SoundPlayer getInstance() {
        if(SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }

        return SoundPlayer.instance;
    }

    /**
     * Calling it again, or before createSoundPool, does nothing.
     */
    public void release() {
        if(this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }
    }

    public void createSoundPool() {
        SoundPool.Builder builder = new SoundPool.Builder();
        AudioAttributes attributes = new AudioAttributes.Builder().setLegacyStreamType(1).build();
        builder.setMaxStreams(1);
        builder.setAudioAttributes(attributes);
        this.soundPool = builder.build();
    }

    /**
     * The returned sound ID is the soundId that playSound expects.
     */
    public int loadSound(AssetFileDescriptor afd, int priority) {
        return this.soundPool.load(afd, priority);
    }

    public void playSound(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        this.soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }

    public void setLoadListener(SoundPool.OnLoadCompleteListener listener) {
        this.soundPool.setOnLoadCompleteListener(listener);
    }
}
