/*
 * Static int value that the stepper code reads by layout name.
 */
package coui.stepper;

public abstract class StepperLayouts {
    public static int coui_stepper_view = 2131493038;
}
