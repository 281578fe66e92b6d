/*
 * Static int values that the stepper code reads by view name.
 */
package coui.stepper;

public abstract class StepperIds {
    public static int indicator = 2131296637;
    public static int minus = 2131296745;
    public static int plus = 2131296855;
}
