package app.resid;

/**
 * Plurals resource IDs. Resolving one with a quantity gives text for the current locale, not the
 * field name.
 */
public abstract class PluralIds {

    /**
     * Static but not final, so uses read the field at run time instead of inlining a constant.
     */
    public static int direction_degree = 2131689473;
    public static int horizontal_degree = 2131689474;
    public static int vertical_degree = 2131689477;
}
