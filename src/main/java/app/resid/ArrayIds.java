/*
 * Holds two public, non-final static int array ids, 2130903049 and 2130903050.
 */
package app.resid;

public abstract class ArrayIds {

    public static int downLoadListOldComponentName = 2130903049;
    public static int personal_express_list_detail_dialog_list = 2130903050;
}
