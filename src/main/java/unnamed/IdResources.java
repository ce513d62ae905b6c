/*
 * Holds named int constants that other code refers to by name. Every field is a static final int
 * with a constant initializer, so javac copies the value into each class that uses it. Changing a
 * value here therefore has no effect on classes compiled against the old value until those classes
 * are recompiled. No two fields share a value, so any of them can serve together as case labels in
 * one switch.
 */
package unnamed;

public final class IdResources {
    /**
     * Fields are listed alphabetically ignoring case, and in this run the values rise with that
     * order but leave gaps, for example action_text 2131296340, actions 2131296341, then
     * activity_chooser_view_content 2131296343.
     */
    public static final int action0 = 2131296323;
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_container = 2131296331;
    public static final int action_context_bar = 2131296332;
    public static final int action_divider = 2131296333;
    public static final int action_image = 2131296334;
    public static final int action_menu_divider = 2131296335;
    public static final int action_menu_presenter = 2131296336;
    public static final int action_mode_bar = 2131296337;
    public static final int action_mode_bar_stub = 2131296338;
    public static final int action_mode_close_button = 2131296339;
    public static final int action_text = 2131296340;
    public static final int actions = 2131296341;
    public static final int activity_chooser_view_content = 2131296343;
    public static final int add = 2131296364;
    public static final int alertTitle = 2131296369;
    public static final int always = 2131296372;
    public static final int beginning = 2131296392;
    public static final int bottom = 2131296395;
    public static final int buttonPanel = 2131296405;
    public static final int cancel_action = 2131296412;
    public static final int checkbox = 2131296437;
    public static final int chronometer = 2131296441;
    /**
     * CIRCLE and FLOWER break the value order: they sit among the lower-case names alphabetically,
     * yet their values are smaller than those of every other field here.
     */
    public static final int CIRCLE= 2131296266;
    public static final int collapseActionView = 2131296456;
    public static final int contentPanel = 2131296463;
    public static final int custom = 2131296470;
    public static final int customPanel = 2131296471;
    public static final int decor_content_parent = 2131296503;
    public static final int default_activity_button = 2131296504;
    public static final int disableHome = 2131296520;
    public static final int edit_query = 2131296531;
    public static final int end = 2131296534;
    public static final int end_padder = 2131296535;
    public static final int expand_activities_button = 2131296540;
    public static final int expanded_menu = 2131296541;
    public static final int FLOWER = 2131296268;
    public static final int home = 2131296578;
    public static final int homeAsUp = 2131296579;
    public static final int icon = 2131296614;
    public static final int icon_group = 2131296616;
    public static final int ifRoom = 2131296618;
    public static final int image = 2131296621;
    public static final int info = 2131296651;
    public static final int line1 = 2131296724;
    public static final int line3 = 2131296725;
    public static final int listMode = 2131296727;
    public static final int list_item = 2131296728;
    public static final int media_actions = 2131296788;
    public static final int middle = 2131296792;
    public static final int multiply = 2131296822;
    public static final int never = 2131296833;
    public static final int none = 2131296835;
    public static final int normal = 2131296836;
    public static final int notification_background = 2131296842;
    public static final int notification_main_column = 2131296843;
    public static final int notification_main_column_container = 2131296844;
    public static final int parentPanel = 2131296851;
    public static final int progress_circular = 2131296878;
    public static final int progress_horizontal = 2131296879;
    public static final int radio = 2131296890;
    public static final int right_icon = 2131296942;
    public static final int right_side = 2131296943;
    public static final int screen = 2131296962;
    public static final int scrollIndicatorDown = 2131296964;
    public static final int scrollIndicatorUp = 2131296965;
    public static final int scrollView = 2131296966;
    public static final int search_badge = 2131296970;
    public static final int search_bar = 2131296971;
    public static final int search_button = 2131296972;
    public static final int search_close_btn = 2131296973;
    public static final int search_edit_frame = 2131296974;
    public static final int search_go_btn = 2131296975;
    public static final int search_mag_icon = 2131296976;
    public static final int search_plate = 2131296977;
    public static final int search_src_text = 2131296978;
    public static final int search_voice_btn = 2131296979;
    public static final int select_dialog_listview = 2131296980;
    /**
     * From shortcut onward the values move past 2131297000 while keeping the same rising order by
     * name.
     */
    public static final int shortcut = 2131297022;
    public static final int showCustom = 2131297023;
    public static final int showHome = 2131297024;
    public static final int showTitle = 2131297025;
    public static final int spacer = 2131297035;
    public static final int split_action_bar = 2131297041;
    public static final int src_atop = 2131297045;
    public static final int src_in = 2131297046;
    public static final int src_over = 2131297047;
    public static final int status_bar_latest_event_content = 2131297054;
    public static final int submenuarrow = 2131297060;
    public static final int submit_area = 2131297061;
    public static final int tabMode = 2131297064;
    public static final int text = 2131297085;
    public static final int text2 = 2131297086;
    public static final int textSpacerNoButtons = 2131297088;
    public static final int textSpacerNoTitle = 2131297089;
    public static final int time = 2131297146;
    public static final int title = 2131297148;
    public static final int titleDividerNoCustom = 2131297149;
    public static final int title_template = 2131297151;
    public static final int top = 2131297155;
    public static final int topPanel = 2131297156;
    public static final int up = 2131297227;
    public static final int useLogo = 2131297229;
    public static final int withText = 2131297280;
    public static final int wrap_content = 2131297282;
    /**
     * The last two fields are appended out of alphabetical order; their values fall just after
     * collapseActionView and image, so nothing in this class can be assumed sorted by name or by
     * value.
     */
    public static final int color_indicator = 2131296457;
    public static final int image_preview = 2131296622;
}
