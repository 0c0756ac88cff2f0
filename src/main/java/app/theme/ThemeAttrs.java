/*
 * Holds two fixed arrays of attribute resource ids, one for style attributes and one for view
 * attributes.
 */
package app.theme;

/**
 * Styleable attribute arrays.
 */
public abstract class ThemeAttrs {
    public static final int[] styleAttrs = {2130969233, 2130969688};
    public static final int[] viewAttrs = {
            16842931,
            2130969245,
            2130969246,
            2130969247,
            2130969296,
            2130969306,
            2130969307
    };
}
