/*
 * Static int values that the stepper code reads by style name.
 */
package coui.stepper;

public abstract class StepperStyles {
    public static int COUIStepperViewDefStyle = 2131886564;
    public static int COUIStepperViewTextDefStyle = 2131886565;
}
