package app.altitude;

/** The screen's height-to-width band, as ScreenUtils.getRatioType sorts it. */
public enum ScreenRatio {
    RATIO_DEF(0),
    RATIO_1_1(1),
    RATIO_1_3(2),
    RATIO_1_7(3);

    /**
     * Each band's int code. Here it matches the ordinal.
     */
    private final int value;

    ScreenRatio(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
