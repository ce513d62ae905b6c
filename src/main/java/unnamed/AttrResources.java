/*
 * Holds int constants named after coordinator layout, font, layout-anchor and status bar
 * attributes, for other code to read by name. Every field except coordinatorLayoutStyle is
 * initialised in its declaration with a literal.
 */
package unnamed;

public final class AttrResources {
    /**
     * Blank final set only in the static block, so Java does not treat it as a compile-time
     * constant: other classes read it from this class at run time instead of copying the literal
     * into their own code.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130968949;
    public static final int fontProviderAuthority = 2130968951;
    public static final int fontProviderCerts = 2130968952;
    public static final int fontProviderFetchStrategy = 2130968953;
    public static final int fontProviderFetchTimeout = 2130968954;
    public static final int fontProviderPackage = 2130968955;
    public static final int fontProviderQuery = 2130968956;
    public static final int fontStyle = 2130968957;
    public static final int fontVariationSettings = 2130968958;
    public static final int fontWeight = 2130968959;
    public static final int keylines = 2130969027;
    public static final int layout_anchor = 2130969038;
    public static final int layout_anchorGravity = 2130969039;
    public static final int layout_behavior = 2130969040;
    public static final int layout_dodgeInsetEdges = 2130969085;
    public static final int layout_insetEdge = 2130969094;
    public static final int layout_keyline = 2130969095;
    public static final int statusBarBackground = 2130969364;
    public static final int ttcIndex = 2130969520;
    public static final int alpha = 2130968620;

    static {
        coordinatorLayoutStyle = 2130968805;
    }
}
