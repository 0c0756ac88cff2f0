/*
 * Keeps five public constant arrays of integer attribute ids in an abstract holder. The final
 * modifier fixes only each array reference, so code that holds an array can still change its
 * entries.
 */
package app.attrs;

// Styleable attribute id arrays.
public abstract class AttrIds {
    public static final int[] attrsA = {16843173, 16843551, 16844359, 2130968628, 2130969234};

    public static final int[] attrsB = {2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121};

    public static final int[] attrsC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969112, 2130969122, 2130969123,
            2130969124, 2130969897};

    public static final int[] attrsD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};

    public static final int[] attrsE = {16843173, 16844052};
}
