/*
 * Holds int constants named after string resources, one per field. The values rise by one in
 * declaration order from 2131492882 to 2131492920, then jump to 2131492961 and 2131492966 for the
 * last two fields. Fields given a value in their declaration are compile-time constants, which the
 * compiler copies into the code that reads them. Fields left blank are assigned in the static
 * block when the class initializes.
 */
package unnamed;

public final class StringResourceIds {

    public final static int abc_action_bar_home_description = 2131492882;
    /**
     * A blank final static field like this one must be assigned exactly once in the static
     * initializer, or the class fails to compile. It is not a constant expression, so it cannot be
     * used as a switch case label.
     */
    public final static int abc_action_bar_up_description;
    public final static int abc_action_menu_overflow_description = 2131492884;
    public final static int abc_action_mode_done = 2131492885;
    public final static int abc_activity_chooser_view_see_all;
    public final static int abc_activitychooserview_choose_application;
    public final static int abc_capital_off = 2131492888;
    public final static int abc_capital_on = 2131492889;
    public final static int abc_font_family_body_1_material = 2131492890;
    public final static int abc_font_family_body_2_material = 2131492891;
    public final static int abc_font_family_button_material = 2131492892;
    public final static int abc_font_family_caption_material = 2131492893;
    public final static int abc_font_family_display_1_material = 2131492894;
    public final static int abc_font_family_display_2_material = 2131492895;
    public final static int abc_font_family_display_3_material = 2131492896;
    public final static int abc_font_family_display_4_material = 2131492897;
    public final static int abc_font_family_headline_material = 2131492898;
    public final static int abc_font_family_menu_material = 2131492899;
    public final static int abc_font_family_subhead_material = 2131492900;
    public final static int abc_font_family_title_material = 2131492901;
    public final static int abc_menu_alt_shortcut_label;
    public final static int abc_menu_ctrl_shortcut_label;
    public final static int abc_menu_delete_shortcut_label;
    public final static int abc_menu_enter_shortcut_label;
    public final static int abc_menu_function_shortcut_label;
    public final static int abc_menu_meta_shortcut_label;
    public final static int abc_menu_shift_shortcut_label;
    public final static int abc_menu_space_shortcut_label;
    public final static int abc_menu_sym_shortcut_label;
    public final static int abc_prepend_shortcut_label;
    public final static int abc_search_hint = 2131492912;
    public final static int abc_searchview_description_clear = 2131492913;
    public final static int abc_searchview_description_query = 2131492914;
    public final static int abc_searchview_description_search;
    public final static int abc_searchview_description_submit = 2131492916;
    public final static int abc_searchview_description_voice = 2131492917;
    public final static int abc_shareactionprovider_share_with = 2131492918;
    public final static int abc_shareactionprovider_share_with_application = 2131492919;
    public final static int abc_toolbar_collapse_description = 2131492920;
    public final static int search_menu_title = 2131492961;
    public final static int status_bar_notification_info_overflow = 2131492966;

    static {
        // Each value fills the gap its field leaves in the sequence. For example,
        // abc_action_bar_up_description takes 2131492883, between abc_action_bar_home_description
        // at 2131492882 and abc_action_menu_overflow_description at 2131492884.
        abc_action_bar_up_description = 2131492883;
        abc_activity_chooser_view_see_all = 2131492886;
        abc_activitychooserview_choose_application = 2131492887;
        abc_menu_alt_shortcut_label = 2131492902;
        abc_menu_ctrl_shortcut_label = 2131492903;
        abc_menu_delete_shortcut_label = 2131492904;
        abc_menu_enter_shortcut_label = 2131492905;
        abc_menu_function_shortcut_label = 2131492906;
        abc_menu_meta_shortcut_label = 2131492907;
        abc_menu_shift_shortcut_label = 2131492908;
        abc_menu_space_shortcut_label = 2131492909;
        abc_menu_sym_shortcut_label = 2131492910;
        abc_prepend_shortcut_label = 2131492911;
        abc_searchview_description_search = 2131492915;
    }
}
