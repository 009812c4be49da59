/*
 * Holds a flat table of named int constants, one per identifier, so other code can refer to each
 * value by name instead of by raw number. Every value shares the same upper sixteen bits, and the
 * table is listed in strictly ascending value order, so entries differ only in their low bits.
 * Each field is a static final int set from a literal, which makes it a compile-time constant.
 * Java copies the number into every class that reads it, so changing a value here means
 * recompiling those classes, and any value can serve as a switch case label.
 */
package unnamed;

/**
 * The class carries no state or behaviour beyond its constants, so nothing needs setting up before
 * a field is read.
 */
public final class ResourceIds {//codes for ids
    /**
     * The entries from here down to actions form an unbroken run, each exactly one above the one
     * before, from 0x7f070021 to 0x7f070032.
     */
    public static final int action_bar = 0x7f070021;

    public static final int action_bar_activity_content = 0x7f070022;

    public static final int action_bar_container = 0x7f070023;

    public static final int action_bar_root = 0x7f070024;

    public static final int action_bar_spinner = 0x7f070025;

    public static final int action_bar_subtitle = 0x7f070026;

    public static final int action_bar_title = 0x7f070027;

    public static final int action_container = 0x7f070028;

    public static final int action_context_bar = 0x7f070029;

    public static final int action_divider = 0x7f07002a;

    public static final int action_image = 0x7f07002b;

    public static final int action_menu_divider = 0x7f07002c;

    public static final int action_menu_presenter = 0x7f07002d;

    public static final int action_mode_bar = 0x7f07002e;

    public static final int action_mode_bar_stub = 0x7f07002f;

    public static final int action_mode_close_button = 0x7f070030;

    public static final int action_text = 0x7f070031;

    public static final int actions = 0x7f070032;

    public static final int activity_chooser_view_content = 0x7f070033;

    /**
     * Gaps begin here: add is 0x7f070034 and alertTitle is 0x7f070037, so the two values in
     * between belong to no name in this table. Every value must stay distinct, because code that
     * compares ids would otherwise confuse two names.
     */
    public static final int add = 0x7f070034;

    public static final int alertTitle = 0x7f070037;

    public static final int async = 0x7f07003a;

    public static final int blocking = 0x7f07003f;

    public static final int bottom = 0x7f070040;

    /**
     * The values jump here from 0x7f070040 to 0x7f070070, a gap of 0x30, which is the widest until
     * the one before uniform.
     */
    public static final int buttonPanel = 0x7f070070;

    public static final int checkbox = 0x7f070076;

    public static final int chronometer = 0x7f070077;

    public static final int content = 0x7f07007c;

    public static final int contentPanel = 0x7f07007d;

    public static final int custom = 0x7f07007e;

    public static final int customPanel = 0x7f07007f;

    public static final int decor_content_parent = 0x7f070084;

    public static final int default_activity_button = 0x7f070085;

    public static final int edit_query = 0x7f070087;

    public static final int end = 0x7f07008f;

    public static final int expand_activities_button = 0x7f070091;

    public static final int expanded_menu = 0x7f070092;

    public static final int forever = 0x7f070098;

    public static final int group_divider = 0x7f070099;

    public static final int home = 0x7f07009a;

    public static final int icon = 0x7f07009c;

    public static final int icon_group = 0x7f07009d;

    public static final int image = 0x7f0700a0;

    public static final int info = 0x7f0700ad;

    public static final int italic = 0x7f0700ae;

    public static final int left = 0x7f0700b1;

    public static final int line1 = 0x7f0700b3;

    public static final int line3 = 0x7f0700b4;

    public static final int listMode = 0x7f0700b5;

    public static final int list_item = 0x7f0700b6;

    /**
     * message sits 0x2f above list_item (0x7f0700b6 to 0x7f0700e5), another wide gap in the
     * sequence.
     */
    public static final int message = 0x7f0700e5;

    public static final int multiply = 0x7f0700f6;

    public static final int none = 0x7f0700f8;

    public static final int normal = 0x7f0700f9;

    public static final int notification_background = 0x7f0700fa;

    public static final int notification_main_column = 0x7f0700fb;

    public static final int notification_main_column_container = 0x7f0700fc;

    public static final int parentPanel = 0x7f0700fe;

    public static final int progress_circular = 0x7f070101;

    public static final int progress_horizontal = 0x7f070102;

    public static final int radio = 0x7f070104;

    public static final int right = 0x7f070108;

    public static final int right_icon = 0x7f070109;

    public static final int right_side = 0x7f07010a;

    public static final int screen = 0x7f07010b;

    public static final int scrollIndicatorDown = 0x7f07010e;

    public static final int scrollIndicatorUp = 0x7f07010f;

    public static final int scrollView = 0x7f070111;

    public static final int search_badge = 0x7f070112;

    public static final int search_bar = 0x7f070113;

    /**
     * The search entries run consecutively apart from the step from search_bar at 0x7f070113 to
     * search_button at 0x7f070116, which skips two values.
     */
    public static final int search_button = 0x7f070116;

    public static final int search_close_btn = 0x7f070117;

    public static final int search_edit_frame = 0x7f070118;

    public static final int search_go_btn = 0x7f070119;

    public static final int search_mag_icon = 0x7f07011a;

    public static final int search_plate = 0x7f07011b;

    public static final int search_src_text = 0x7f07011c;

    public static final int search_voice_btn = 0x7f07011d;

    public static final int select_dialog_listview = 0x7f07011e;

    public static final int shortcut = 0x7f070122;

    public static final int spacer = 0x7f070127;

    public static final int split_action_bar = 0x7f070128;

    public static final int src_atop = 0x7f070129;

    public static final int src_in = 0x7f07012a;

    public static final int src_over = 0x7f07012b;

    public static final int start = 0x7f07012d;

    public static final int submenuarrow = 0x7f070130;

    public static final int submit_area = 0x7f070131;

    public static final int tabMode = 0x7f070132;

    public static final int tag_transition_group = 0x7f070135;

    public static final int tag_unhandled_key_event_manager = 0x7f070136;

    public static final int tag_unhandled_key_listeners = 0x7f070137;

    public static final int text = 0x7f070138;

    public static final int text2 = 0x7f070139;

    public static final int textSpacerNoButtons = 0x7f07013a;

    public static final int textSpacerNoTitle = 0x7f07013b;

    public static final int time = 0x7f07013c;

    public static final int title = 0x7f07013d;

    public static final int titleDividerNoCustom = 0x7f07013e;

    public static final int title_template = 0x7f07013f;

    public static final int top = 0x7f070140;

    public static final int topPanel = 0x7f070141;

    /**
     * The largest gap in the table falls here: uniform is 0x55 above topPanel (0x7f070141 to
     * 0x7f070196), and up follows at the very next value.
     */
    public static final int uniform = 0x7f070196;

    public static final int up = 0x7f070197;

    /**
     * wrap_content holds the highest value, so an entry added in ascending position keeps the
     * sorted layout the table has now.
     */
    public static final int wrap_content = 0x7f0701a4;
}
