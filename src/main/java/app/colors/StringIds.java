/*
 * Holds int identifiers for string resources as public static final fields, in ascending numeric
 * order that follows the field names sorted with capitalised names first. Most fields take their
 * value inline as compile-time constants, which the Java compiler copies into any class that reads
 * them. The rest are declared blank and set in the static initializer at the end, so readers fetch
 * those from this class at run time after it is initialized. The class is final and has no
 * instance fields, so callers only read the static values.
 */
package app.colors;

/**
 * String resource identifiers.
 */
public final class StringIds
{
    /**
     * Initialized inline, so this is a constant variable: its value is copied into callers at
     * compile time and it may serve as a switch case label.
     */
    public static final int Cancel = 2131755008;

    public static final int LanguageChooserTitle = 2131755009;

    public static final int OK = 2131755010;

    public static final int SetSizeTitle = 2131755011;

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

    /**
     * The value jumps from 2131755031 to 2131755042 here, and no field in this class holds any of
     * the ten values in between.
     */
    public static final int abc_search_hint = 2131755042;

    public static final int abc_searchview_description_clear = 2131755043;

    public static final int abc_searchview_description_query = 2131755044;

    public static final int abc_searchview_description_search = 2131755045;

    public static final int abc_searchview_description_submit = 2131755046;

    public static final int abc_searchview_description_voice = 2131755047;

    public static final int abc_shareactionprovider_share_with = 2131755048;

    public static final int abc_shareactionprovider_share_with_application = 2131755049;

    public static final int abc_toolbar_collapse_description = 2131755050;

    /**
     * Another gap: after 2131755050 above, the next value is 2131755059, so the eight values
     * between them are not held by any field here.
     */
    public static final int andada = 2131755059;

    public static final int andada_font = 2131755060;

    public static final int app_name = 2131755061;

    public static final int appbar_scrolling_view_behavior = 2131755062;

    /**
     * Blank final with no initializer here; it gets 2131755067 in the static block below. Java's
     * definite-assignment rules require that block to assign it exactly once. Because it is not a
     * constant variable, it cannot be used as a switch case label.
     */
    public static final int audio_mark_id;

    /**
     * Ascending order holds across the static-block fields too: audio_mark_id's 2131755067 falls
     * between 2131755062 above and this 2131755068.
     */
    public static final int authorsMeta = 2131755068;

    public static final int back_compat;

    public static final int black_rgb = 2131755071;

    public static final int blue_rgb = 2131755072;

    public static final int bottom_sheet_behavior = 2131755073;

    public static final int cannot_access_epub_message;

    public static final int changeStyle = 2131755078;

    public static final int change_Font = 2131755079;

    public static final int change_Font_Color = 2131755080;

    public static final int character_counter_pattern = 2131755082;

    public static final int contents = 2131755102;

    public static final int contributorsMeta = 2131755104;

    /**
     * copied, copy and css_tag receive 2131755105, 2131755106 and 2131755107 in the static block,
     * directly before debug_start_drag's 2131755108.
     */
    public static final int copied;

    public static final int copy;

    public static final int css_tag;

    public static final int debug_start_drag = 2131755108;

    public static final int debug_start_unable_drag = 2131755109;

    public static final int define;

    public static final int descriptionsMeta = 2131755117;

    public static final int dictionary = 2131755118;

    public static final int direction_horizontal = 2131755119;

    public static final int direction_vertical = 2131755120;

    public static final int edit_notes = 2131755125;

    public static final int error_CannotChangeStyle = 2131755127;

    public static final int error_goToPage = 2131755128;

    public static final int full_path = 2131755150;

    public static final int getHighlightString = 2131755157;

    public static final int go_to_anchor;

    public static final int go_to_highlight;

    public static final int green_rgb = 2131755164;

    public static final int half_speed = 2131755165;

    /**
     * Set to 2131755166 in the static block, between half_speed's 2131755165 and
     * hello_blank_fragment's 2131755168.
     */
    public static final int half_speed_text;

    public static final int hello_blank_fragment = 2131755168;

    public static final int highlight;

    public static final int highlights = 2131755172;

    public static final int htmlBodyTableOpen = 2131755173;

    public static final int html_mime_type;

    public static final int languageMeta = 2131755178;

    public static final int lato = 2131755179;

    public static final int lato_font = 2131755180;

    public static final int less_than_minute;

    public static final int loading = 2131755192;

    public static final int lora = 2131755195;

    public static final int lora_font = 2131755196;

    public static final int minute_left;

    public static final int minutes_left;

    public static final int one_and_half = 2131755242;

    /**
     * Set to 2131755243 in the static block, so one_and_half, this field and onex hold three
     * consecutive values: 2131755242, 2131755243, 2131755244.
     */
    public static final int one_and_half_speed;

    public static final int onex = 2131755244;

    /**
     * page_left and pages_left get 2131755245 and 2131755246 in the static block, placing them
     * between onex and parallelTextBool's 2131755247.
     */
    public static final int page_left;

    public static final int pages_left;

    public static final int parallelTextBool = 2131755247;

    public static final int password_toggle_content_description = 2131755249;

    public static final int path_password_eye = 2131755250;

    public static final int path_password_eye_mask_strike_through = 2131755251;

    public static final int path_password_eye_mask_visible = 2131755252;

    public static final int path_password_strike_through = 2131755253;

    public static final int pattern;

    public static final int please_enter_note;

    public static final int please_wait = 2131755270;

    public static final int please_wait_till_audio_is_parsed = 2131755271;

    public static final int publishersMeta = 2131755276;

    public static final int raleway = 2131755283;

    public static final int raleway_font = 2131755284;

    public static final int red_rgb = 2131755286;

    public static final int rightsMeta = 2131755290;

    public static final int save_note = 2131755293;

    public static final int script_tag;

    public static final int script_tag_method_call;

    public static final int search_menu_title = 2131755298;

    public static final int send_to;

    public static final int sethighlightstyle = 2131755308;

    public static final int setmediaoverlaystyle;

    public static final int share;

    public static final int status_bar_notification_info_overflow = 2131755312;

    public static final int style = 2131755313;

    public static final int style_underline;

    public static final int tablebodyhtmlClose = 2131755315;

    public static final int td_tag = 2131755316;

    public static final int titlesMeta = 2131755322;

    public static final int tocReference = 2131755323;

    public static final int tr_tag = 2131755324;

    public static final int two_x = 2131755326;

    public static final int typesMeta = 2131755327;

    public static final int underline_highlights = 2131755328;

    public static final int white_rgb = 2131755330;

    public static final int wikipedia = 2131755331;

    /**
     * Set to 2131755332 in the static block, between wikipedia's 2131755331 and zip's 2131755333.
     */
    public static final int xhtml_mime_type;

    /**
     * 2131755333 is the largest value in the class.
     */
    public static final int zip = 2131755333;

    static {
        // Runs once, when the class is first initialized. Code in another class that reads any of
        // these blank finals triggers that initialization first, so it sees the value assigned
        // here.
        audio_mark_id = 2131755067;
        back_compat = 2131755069;
        cannot_access_epub_message = 2131755077;
        copied = 2131755105;
        copy = 2131755106;
        css_tag = 2131755107;
        define = 2131755115;
        go_to_anchor = 2131755158;
        go_to_highlight = 2131755159;
        half_speed_text = 2131755166;
        highlight = 2131755171;
        html_mime_type = 2131755174;
        less_than_minute = 2131755181;
        minute_left = 2131755231;
        minutes_left = 2131755232;
        one_and_half_speed = 2131755243;
        page_left = 2131755245;
        pages_left = 2131755246;
        pattern = 2131755254;
        please_enter_note = 2131755269;
        script_tag = 2131755296;
        script_tag_method_call = 2131755297;
        send_to = 2131755299;
        setmediaoverlaystyle = 2131755309;
        share = 2131755310;
        style_underline = 2131755314;
        // None of these assignments reads another field, so their order does not change any
        // result.
        xhtml_mime_type = 2131755332;
    }

}
