/*
 * Static int value that the stepper code reads by dimension name.
 */
package coui.stepper;

public abstract class StepperDimens {
    public static int stepper_button_size = 2131167302;
}
