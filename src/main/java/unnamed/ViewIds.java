/*
 * Compile-time integer identifiers, one for each named view or option, such as the position names,
 * the tab icon and title, and the message tip. As static final ints they are inlined wherever
 * used, so callers see a changed value only after they are rebuilt.
 */
package unnamed;

public final class ViewIds {

    public static final int BLOCK = 0x7f090001;

    public static final int BOTH = 0x7f090002;

    public static final int BOTTOM = 0x7f090003;

    public static final int LEFT = 0x7f09000f;

    public static final int NONE = 0x7f090011;

    public static final int NORMAL = 0x7f090012;

    public static final int RIGHT = 0x7f090014;

    public static final int SELECT = 0x7f090015;

    public static final int TOP = 0x7f09001b;

    public static final int TRIANGLE = 0x7f09001e;

    public static final int iv_tab_icon = 0x7f0901c0;

    public static final int ll_tap = 0x7f0901eb;

    public static final int rtv_msg_tip = 0x7f0902b8;

    public static final int tv_tab_title = 0x7f0903c0;
}
