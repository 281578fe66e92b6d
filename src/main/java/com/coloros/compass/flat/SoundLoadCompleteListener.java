/*
 * Marks a direction sound as playable once the sound pool reports it loaded, matching the sample
 * id against the two ids stored on the fragment.
 */
package com.coloros.compass.flat;

import android.media.SoundPool;

import app.altitude.Logger;

public class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final CompassFragment compassFragment;

    public SoundLoadCompleteListener(CompassFragment fragment) {
        compassFragment = fragment;
    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Logger.warn("CompassTag CompassFragment", "soundId = " + sampleId);
        // Only status 0, success in SoundPool, sets a flag, so a failed load leaves playSound
        // skipping that sound.
        if (status != 0) {
            return;
        }
        if (sampleId == compassFragment.mDirectionNorthSoundId) {
            compassFragment.mDirectionNorthSoundLoadedSuccess = true;
        } else if (sampleId == compassFragment.mDirectionOtherSoundId) {
            compassFragment.mDirectionOtherSoundLoadedSuccess = true;
        }
    }
}
