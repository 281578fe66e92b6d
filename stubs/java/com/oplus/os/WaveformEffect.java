package com.oplus.os;

/** Stand-in for the maker's linear-motor waveform: an effect type and a strength-setting flag. */
public class WaveformEffect {
    private final int effectType;
    private final boolean strengthSettingEnabled;

    WaveformEffect(int effectType, boolean strengthSettingEnabled) {
        this.effectType = effectType;
        this.strengthSettingEnabled = strengthSettingEnabled;
    }

    public int getEffectType() {
        return effectType;
    }

    public static class Builder {
        private int effectType;
        private boolean strengthSettingEnabled;

        public Builder setEffectType(int effectType) {
            this.effectType = effectType;
            return this;
        }

        public Builder setStrengthSettingEnabled(boolean enabled) {
            this.strengthSettingEnabled = enabled;
            return this;
        }

        public WaveformEffect build() {
            return new WaveformEffect(effectType, strengthSettingEnabled);
        }
    }
}
