/*
 * Pairs text names with fixed int values through public static final fields, with no methods or
 * instance state. The first group uses inline literals, which are compile-time constants copied
 * into callers. The last three fields are blank finals assigned in static blocks and read at
 * runtime.
 */
package app.resources;

/**
 * The class is final and has only static members, so callers use it solely through its class name.
 */
public final class StringResources {
    /**
     * The inline values rise without repeats from 2131755012 to 2131755321, with gaps such as the
     * one from 2131755050 to 2131755055 between abc_toolbar_collapse_description and
     * action_settings.
     */
    public static final int abc_action_bar_home_description = 2131755012;
    public static final int abc_action_bar_up_description = 2131755013;
    public static final int abc_action_menu_overflow_description = 2131755014;
    public static final int abc_action_mode_done = 2131755015;
    public static final int abc_activity_chooser_view_see_all = 2131755016;
    public static final int abc_activitychooserview_choose_application = 2131755017;
    public static final int abc_capital_off = 2131755018;
    public static final int abc_capital_on = 2131755019;
    public static final int abc_font_family_body_1_material = 2131755020;
    public static final int abc_font_family_body_2_material = 2131755021;
    public static final int abc_font_family_button_material = 2131755022;
    public static final int abc_font_family_caption_material = 2131755023;
    public static final int abc_font_family_display_1_material = 2131755024;
    public static final int abc_font_family_display_2_material = 2131755025;
    public static final int abc_font_family_display_3_material = 2131755026;
    public static final int abc_font_family_display_4_material = 2131755027;
    public static final int abc_font_family_headline_material = 2131755028;
    public static final int abc_font_family_menu_material = 2131755029;
    public static final int abc_font_family_subhead_material = 2131755030;
    public static final int abc_font_family_title_material = 2131755031;
    public static final int abc_menu_alt_shortcut_label = 2131755032;
    public static final int abc_menu_ctrl_shortcut_label = 2131755033;
    public static final int abc_menu_delete_shortcut_label = 2131755034;
    public static final int abc_menu_enter_shortcut_label = 2131755035;
    public static final int abc_menu_function_shortcut_label = 2131755036;
    public static final int abc_menu_meta_shortcut_label = 2131755037;
    public static final int abc_menu_shift_shortcut_label = 2131755038;
    public static final int abc_menu_space_shortcut_label = 2131755039;
    public static final int abc_menu_sym_shortcut_label = 2131755040;
    public static final int abc_prepend_shortcut_label = 2131755041;
    public static final int abc_search_hint = 2131755042;
    public static final int abc_searchview_description_clear = 2131755043;
    public static final int abc_searchview_description_query = 2131755044;
    public static final int abc_searchview_description_search = 2131755045;
    public static final int abc_searchview_description_submit = 2131755046;
    public static final int abc_searchview_description_voice = 2131755047;
    public static final int abc_shareactionprovider_share_with = 2131755048;
    public static final int abc_shareactionprovider_share_with_application = 2131755049;
    public static final int abc_toolbar_collapse_description = 2131755050;
    public static final int action_settings = 2131755055;
    public static final int app_name = 2131755061;
    public static final int are_image_insert_hint = 2131755063;
    public static final int are_link_insert_hint = 2131755064;
    public static final int btn_attach_video = 2131755074;
    public static final int dummy_content = 2131755124;
    public static final int hello_world = 2131755169;
    public static final int save_to_local = 2131755294;
    public static final int search_menu_title = 2131755298;
    public static final int status_bar_notification_info_overflow = 2131755312;
    public static final int title_activity_are__video_player = 2131755320;
    public static final int title_activity_default_image_preview = 2131755321;
    /**
     * are_link_title (2131755065) falls between are_link_insert_hint (2131755064) and
     * btn_attach_video (2131755074) in value, yet it is declared after the inline group, so
     * declaration order here does not follow value order.
     */
    public static final int are_link_title;
    static {
        are_link_title = 2131755065;
    }
    /**
     * cancel and ok are not constant expressions, so a switch over these ints cannot list them as
     * case labels. The first read of any of the three blank finals runs this class's static
     * blocks.
     */
    public static final int cancel;
    static {
        cancel = 2131755076;
    }
    /**
     * Each static block assigns its field exactly once, as Java demands for a static blank final.
     * ok's value 2131755241 matches no inline value.
     */
    public static final int ok;
    static {
        ok = 2131755241;
    }
}
