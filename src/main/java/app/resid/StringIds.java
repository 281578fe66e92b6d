package app.resid;

/**
 * String resource IDs. Resolving one gives text for the current locale, not the field name.
 */
public abstract class StringIds {

    public static int direction_degree = 2131689473;
    public static int horizontal_degree = 2131689474;
    public static int vertical_degree = 2131689477;
}
