/*
 * Maps the stepper view's attributes to positions in the COUIStepperView array. Each index field
 * names the slot that holds the value of the same name in StepperAttrs.
 */
package coui.stepper;

public abstract class StepperStyleable {
    public static int COUIStepperView_couiDefStep = 0;
    public static int[] COUIStepperView;
    public static int COUIStepperView_couiMaximum = 1;
    public static int COUIStepperView_couiMinimum = 2;
    public static int COUIStepperView_couiStepperMinusImage = 3;
    public static int COUIStepperView_couiStepperPlusImage = 4;
    public static int COUIStepperView_couiStepperTextStyle = 5;
    public static int COUIStepperView_couiUnit = 6;

    static {
        // The order must match the index fields. For example, COUIStepperView_couiUnit is 6, which
        // picks the last entry, equal to StepperAttrs.couiUnit.
        COUIStepperView = new int[]{2130969165, 2130969280, 2130969284, 2130969368, 2130969369, 2130969371, 2130969485};
    }
}
