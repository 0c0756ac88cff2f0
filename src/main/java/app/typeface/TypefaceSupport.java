/*
 * One shared SupportHelper, created when this class first loads.
 */
package app.typeface;

import app.support.SupportHelper;

public final class TypefaceSupport {
    private TypefaceSupport() {}

    public static final SupportHelper impl = new SupportHelper();
}
