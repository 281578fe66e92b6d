/*
 * Holds one public, non-final static int id for a boolean value.
 */
package app.resid;

public abstract class BoolIds {

    public static int is_status_white = 2131034129;
}
