package com.oplus.os;

import android.content.Context;
import android.os.Vibrator;

/**
 * Stand-in for the maker's linear-motor vibrator service: it plays each waveform effect as a short
 * buzz of the platform Vibrator.
 */
public class LinearmotorVibrator {
    private final Vibrator vibrator;

    public LinearmotorVibrator(Context context) {
        vibrator = context.getSystemService(Vibrator.class);
    }

    public void vibrate(WaveformEffect effect) {
        vibrator.vibrate(50L);
    }
}
