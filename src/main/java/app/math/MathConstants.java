/*
 * Computes the natural logarithm of 2 once, when the class initializes.
 */
package app.math;

public abstract class MathConstants {
    public static final double naturalLogOfTwo = Math.log(2.0d);

    static {
        Math.sqrt(Math.sqrt(Math.ulp(1.0d)));
    }
}
