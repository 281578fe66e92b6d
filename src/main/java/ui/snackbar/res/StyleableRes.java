/*
 * Pairs an attribute id array with int fields naming each attribute's position in it.
 */
package ui.snackbar.res;

public abstract class StyleableRes {
    // Indices into the COUISnackBar attribute array
    public static int COUISnackBar_couiSnackBarIcon;
    public static int COUISnackBar_defaultSnackBarContentText      = 1;
    public static int COUISnackBar_isNotificationSnackBar      = 2;
    public static int COUISnackBar_snackBarDisappearTime      = 3;

    /**
     * Each entry's position must equal its index field. The unset first index holds the int
     * default 0, so reordering the entries means renumbering all four.
     */
    public static int[] COUISnackBar = {
            R.attr.couiSnackBarIcon,
            R.attr.defaultSnackBarContentText,
            R.attr.isNotificationSnackBar,
            R.attr.snackBarDisappearTime
    }
    ;
}
