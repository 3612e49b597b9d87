/*
 * Provides a flat table of named int identifiers, one public static final field per entry, which
 * other code reads through the class name. Each field is a constant variable set from a literal,
 * so the compiler copies its value into every class that references it. Editing a number here
 * therefore reaches that code only after it is recompiled. The class has no methods and no mutable
 * state, and it needs no particular order of calls. Entries are independent of one another and of
 * the ViewIds table, even where the two share a name.
 */
package app.colors;

/**
 * Declared final so it cannot be subclassed; it exposes only static constants and is used without
 * creating an instance.
 */
public final class DrawableIds {

    /**
     * arrow_up and arrow_down also exist in ViewIds, where they hold 2131296396 and 2131296395
     * instead of 2131230846 and 2131230843. The qualifying class name decides which number a
     * caller receives, and statically importing both fields by simple name would make the
     * reference ambiguous.
     */
    public static final int arrow_up=2131230846;
    public static final int arrow_down=2131230843;
    public static final int icons_sroll=2131231130;

    /**
     * Values are written as separate literals rather than derived from one another, so
     * neighbouring lines have no arithmetic link a caller may rely on. For example,
     * btn_contents_highlights is 2131230888 while the next line holds 2131230942.
     */
    public static final int btn_contents_highlights=2131230888;
    public static final int content_highlight_back_selector_night_mode=2131230942;
    public static final int colors_marker=2131230917;
    public static final int content_highlight_text_selector=2131230943;
    public static final int blue_border_background=2131230878;
    public static final int green_border_background=2131231046;
    public static final int red_border_background=2131231292;
    public static final int transparent_selector=2131231376;
    public static final int font_text_selector=2131231023;
    public static final int icon_font=2131231125;
    public static final int style_text_color_selector=2131231346;
    public static final int style_back_color_selector=2131231344;
    /**
     * btn_moon_selector (2131230889) and btn_sun_selector (2131230890) differ by one only because
     * of their literals. Stepping from one to the other by adding 1 would break as soon as either
     * value changed.
     */
    public static final int btn_moon_selector=2131230889;
    public static final int btn_sun_selector=2131230890;




    /**
     * The four sun and moon icon values are 2131231128, 2131231129, 2131231126 and 2131231127, so
     * declaration order here runs opposite to numeric order between the two pairs.
     */
    public static final int icon_sun_normal=2131231128;
    public static final int icon_sun_sel=2131231129;
    public static final int icon_moon_normal=2131231126;
    public static final int icon_moon_sel=2131231127;
    public static final int pause_btn=2131231252;
    public static final int play_icon=2131231261;
    public static final int seekbar_thumb=2131231318;
    public static final int trash=2131231379;
    public static final int prev_con=2131231268;
    public static final int icon_close=2131231123;
    public static final int next_icon=2131231233;
    public static final int popup=2131231266;
    public static final int man_speech_icon=2131231183;





    /**
     * These six design_ entries form one consecutive run, 2131230960 through 2131230965, in the
     * same order as they are declared.
     */
    public static final int design_bottom_navigation_item_background = 2131230960;
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;

    public static final int navigation_empty_icon = 2131231230;

    public static final int  round_button =2131231304;

    /**
     * In this group, declaration order does not follow numeric order.
     * notification_template_icon_bg (2131231247) is listed before notification_action_background
     * (2131231238), so anything that assumes sorted positions, such as a binary search over these
     * values in file order, would give wrong results.
     */
    public static final int notification_template_icon_bg = 2131231247;
    public static final int notification_tile_bg = 2131231249;
    public static final int notify_panel_notification_icon_bg = 2131231250;
    public static final int notification_action_background = 2131231238;
    public static final int notification_bg = 2131231239;
    public static final int notification_bg_low = 2131231240;
    public static final int notification_bg_low_normal = 2131231241;
    public static final int notification_bg_low_pressed = 2131231242;
    public static final int notification_bg_normal = 2131231243;
    public static final int notification_bg_normal_pressed = 2131231244;
    public static final int notification_icon_background = 2131231246;
    public static final int notification_template_icon_low_bg = 2131231248;

    /**
     * ic_drawer (2131231089) is declared last in this group but lies numerically between
     * ic_close_green_24dp (2131231088) and ic_drawer_green_24dp (2131231090).
     */
    public static final int ic_drawer_green_24dp=2131231090;
    public static final int ic_close_green_24dp=2131231088;
    public static final int ic_offline_gray_48dp=2131231107;
    public static final int ic_volume_gray_24dp=2131231120;
    public static final int ic_drawer=2131231089;


    /**
     * The five marker constants hold distinct values (2131231121, 2131231093, 2131231110,
     * 2131231085, 2131231117). All of them can therefore serve together as case labels in one
     * switch; two equal values there would be rejected as duplicate labels.
     */
    public static final int ic_yellow_marker=2131231121;
    public static final int ic_green_marker=2131231093;
    public static final int ic_pink_marker=2131231110;
    public static final int ic_blue_marker=2131231085;
    public static final int ic_underline_marker=2131231117;
    public static final int ic_plus_black_24dp=2131231112;
    public static final int ic_minus_black_24dp=2131231101;
    public static final int ic_plus_white_24dp=2131231113;
    public static final int ic_minus_white_24dp=2131231102;
    /**
     * ViewIds also has an edit_note, holding 2131296603 instead of 2131230983. Code that uses both
     * tables must qualify the name to get the intended one.
     */
    public static final int edit_note=2131230983;
    public static final int note_edittext_background=2131231237;

    public static final int ic_action_discard=2131231062;
    public static final int ic_action_share=2131231078;

    /**
     * From here to abc_vector_test, the abc_ entries mostly rise by one per line, starting at
     * 2131230726 and ending at 2131230809.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131230726;

    public static final int abc_action_bar_item_background_material=2131230727;

    public static final int abc_btn_borderless_material=2131230728;

    public static final int abc_btn_check_material=2131230729;

    public static final int abc_btn_check_to_on_mtrl_000=2131230730;

    public static final int abc_btn_check_to_on_mtrl_015=2131230731;

    public static final int abc_btn_colored_material=2131230732;

    public static final int abc_btn_default_mtrl_shape=2131230733;

    public static final int abc_btn_radio_material=2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000=2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015=2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001=2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012=2131230738;

    public static final int abc_cab_background_internal_bg=2131230739;

    public static final int abc_cab_background_top_material=2131230740;

    public static final int abc_cab_background_top_mtrl_alpha=2131230741;

    public static final int abc_control_background_material=2131230742;

    public static final int abc_dialog_material_background=2131230743;

    public static final int abc_edit_text_material=2131230744;

    public static final int abc_ic_ab_back_material=2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp=2131230746;

    public static final int abc_ic_clear_material=2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha=2131230748;

    public static final int abc_ic_go_search_api_material=2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha=2131230751;

    public static final int abc_ic_menu_overflow_material=2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha=2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha=2131230755;

    public static final int abc_ic_search_api_material=2131230756;

    public static final int abc_ic_star_black_16dp=2131230757;

    public static final int abc_ic_star_black_36dp=2131230758;

    public static final int abc_ic_star_black_48dp=2131230759;

    public static final int abc_ic_star_half_black_16dp=2131230760;

    public static final int abc_ic_star_half_black_36dp=2131230761;

    public static final int abc_ic_star_half_black_48dp=2131230762;

    public static final int abc_ic_voice_search_api_material=2131230763;

    public static final int abc_item_background_holo_dark=2131230764;

    public static final int abc_item_background_holo_light=2131230765;

    /**
     * The run skips a value here: abc_item_background_holo_light is 2131230765 but this entry is
     * 2131230767. Its offset from 2131230726 is 41 although only 40 entries precede it, so a
     * position cannot be derived by subtracting the first value.
     */
    public static final int abc_list_divider_mtrl_alpha=2131230767;

    public static final int abc_list_focused_holo=2131230768;

    public static final int abc_list_longpressed_holo=2131230769;

    public static final int abc_list_pressed_holo_dark=2131230770;

    public static final int abc_list_pressed_holo_light=2131230771;

    public static final int abc_list_selector_background_transition_holo_dark=2131230772;

    public static final int abc_list_selector_background_transition_holo_light=2131230773;

    public static final int abc_list_selector_disabled_holo_dark=2131230774;

    public static final int abc_list_selector_disabled_holo_light=2131230775;

    public static final int abc_list_selector_holo_dark=2131230776;

    public static final int abc_list_selector_holo_light=2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult=2131230778;

    public static final int abc_popup_background_mtrl_mult=2131230779;

    public static final int abc_ratingbar_indicator_material=2131230780;

    public static final int abc_ratingbar_material=2131230781;

    public static final int abc_ratingbar_small_material=2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha=2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha=2131230786;

    public static final int abc_scrubber_track_mtrl_alpha=2131230787;

    public static final int abc_seekbar_thumb_material=2131230788;

    public static final int abc_seekbar_tick_mark_material=2131230789;

    public static final int abc_seekbar_track_material=2131230790;

    public static final int abc_spinner_mtrl_am_alpha=2131230791;

    public static final int abc_spinner_textfield_background_material=2131230792;

    public static final int abc_switch_thumb_material=2131230793;

    public static final int abc_switch_track_mtrl_alpha=2131230794;

    public static final int abc_tab_indicator_material=2131230795;

    public static final int abc_tab_indicator_mtrl_alpha=2131230796;

    public static final int abc_text_cursor_material=2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark=2131230798;

    public static final int abc_text_select_handle_left_mtrl_light=2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark=2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light=2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark=2131230802;

    public static final int abc_text_select_handle_right_mtrl_light=2131230803;

    public static final int abc_textfield_activated_mtrl_alpha=2131230804;

    public static final int abc_textfield_default_mtrl_alpha=2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha=2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha=2131230807;

    public static final int abc_textfield_search_material=2131230808;

    /**
     * This entry ends the consecutive abc_ run. The next entries start well above it, with
     * avd_hide_password at 2131230867.
     */
    public static final int abc_vector_test=2131230809;

    /**
     * avd_hide_password and avd_show_password are adjacent values, 2131230867 and 2131230868, but
     * each is still an independent literal.
     */
    public static final int avd_hide_password=2131230867;

    public static final int avd_show_password=2131230868;

    public static final int dottet_line=2131230971;

    /**
     * Although declared far from the ic_ group above, 2131231091 and 2131231092 sit numerically
     * between ic_drawer_green_24dp (2131231090) and ic_green_marker (2131231093). Position in the
     * file says nothing about value.
     */
    public static final int ic_format_font_black_24dp=2131231091;

    public static final int ic_format_font_black_36dp=2131231092;

    /**
     * The tooltip pair is 2131231374 and 2131231375, just below transparent_selector (2131231376),
     * which is declared much earlier.
     */
    public static final int tooltip_frame_dark=2131231374;

    public static final int tooltip_frame_light=2131231375;

    /**
     * These two handles (2131231354, 2131231355) are separate constants from the six
     * abc_text_select_handle_ entries (2131230798 to 2131230803). Substituting one family for the
     * other changes the number passed along.
     */
    public static final int text_select_handle_left=2131231354;

    public static final int text_select_handle_right=2131231355;

    /**
     * thumb (2131231367) is distinct from seekbar_thumb (2131231318) and
     * abc_seekbar_thumb_material (2131230788); each name maps only to its own value.
     */
    public static final int thumb=2131231367;
}
