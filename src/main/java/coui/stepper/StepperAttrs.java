/*
 * Static int values that the stepper code looks up by attribute name. StepperStyleable's array
 * repeats seven of them, all but couiStepperViewStyle.
 */
package coui.stepper;

public abstract class StepperAttrs {
    public static int couiDefStep = 2130969165;
    public static int couiMaximum = 2130969280;
    public static int couiMinimum = 2130969284;
    public static int couiStepperMinusImage = 2130969368;
    public static int couiStepperPlusImage = 2130969369;
    public static int couiStepperTextStyle = 2130969371;
    public static int couiStepperViewStyle = 2130969372;
    public static int couiUnit = 2130969485;
}
