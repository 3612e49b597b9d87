/*
 * Maps view names to fixed int values through public static final fields, with no methods or
 * instance state. The first group is initialized inline as compile-time constants that javac
 * copies into callers. The second group is blank finals, each set in its own static block and read
 * at runtime after class initialization. The two groups each ascend on their own, and their values
 * interleave without any value appearing twice.
 */
package app.resources;

/**
 * The class is final and every member is static, so it is used only through its class name.
 */
public final class ViewIds {
    /**
     * BOTTOM and bottom are distinct fields because Java names are case-sensitive: BOTTOM is
     * 2131296257 and bottom is 2131296429. TOP (2131296266) likewise differs from top
     * (2131297655).
     */
    public static final int BOTTOM = 2131296257;
    public static final int FULL = 2131296259;
    public static final int MIN = 2131296263;
    public static final int TOP = 2131296266;
    /**
     * Inline values rise with declaration order from BOTTOM at 2131296257 to wrap_content at
     * 2131298117, with the uppercase names first and lowest.
     */
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    public static final int action_container = 2131296315;
    public static final int action_context_bar = 2131296316;
    public static final int action_divider = 2131296317;
    public static final int action_image = 2131296321;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_save = 2131296338;
    public static final int action_text = 2131296342;
    public static final int actions = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    public static final int add = 2131296347;
    public static final int alertTitle = 2131296350;
    /**
     * are_image_select_from_internet (2131296381) is inline, while its numeric neighbours
     * are_fontsize_seekbar (2131296380) and are_image_select_from_internet_layout (2131296382) are
     * blank finals. Closely related names can therefore differ in whether callers inline them.
     */
    public static final int are_image_select_from_internet = 2131296381;
    public static final int async = 2131296408;
    public static final int blocking = 2131296423;
    public static final int bottom = 2131296429;
    public static final int buttonPanel = 2131296473;
    public static final int checkMark = 2131296491;
    public static final int checkbox = 2131296493;
    public static final int chronometer = 2131296498;
    public static final int content = 2131296511;
    public static final int contentPanel = 2131296512;
    public static final int count = 2131296516;
    public static final int custom = 2131296520;
    public static final int customPanel = 2131296521;
    public static final int decor_content_parent = 2131296548;
    public static final int default_activity_button = 2131296549;
    public static final int dot = 2131296578;
    public static final int edit_query = 2131296605;
    public static final int end = 2131296648;
    public static final int expand_activities_button = 2131296695;
    public static final int expanded_menu = 2131296696;
    public static final int forever = 2131296731;
    public static final int glide_custom_view_target_tag = 2131296753;
    public static final int group_divider = 2131296771;
    public static final int home = 2131296782;
    public static final int icon = 2131296788;
    public static final int icon_group = 2131296789;
    public static final int info = 2131296863;
    public static final int italic = 2131296870;
    public static final int left = 2131296892;
    public static final int line1 = 2131296896;
    public static final int line3 = 2131296897;
    public static final int listMode = 2131296901;
    public static final int list_item = 2131296907;
    public static final int message = 2131297105;
    public static final int multiply = 2131297124;
    public static final int none = 2131297174;
    public static final int normal = 2131297175;
    public static final int notification_background = 2131297176;
    public static final int notification_main_column = 2131297178;
    public static final int notification_main_column_container = 2131297179;
    public static final int parentPanel = 2131297199;
    public static final int progress_circular = 2131297296;
    public static final int progress_horizontal = 2131297297;
    public static final int radio = 2131297315;
    public static final int right = 2131297370;
    public static final int right_icon = 2131297371;
    public static final int right_side = 2131297372;
    /**
     * rteEmojiItemImageView (2131297425) and rteEmojiPanelGridView (2131297427) surround the blank
     * final rteEmojiPanel (2131297426), with rteFontColor (2131297428) after them. The two
     * declaration styles thus interleave within one run of consecutive values.
     */
    public static final int rteEmojiItemImageView = 2131297425;
    public static final int rteEmojiPanelGridView = 2131297427;
    public static final int screen = 2131297462;
    public static final int scrollIndicatorDown = 2131297466;
    public static final int scrollIndicatorUp = 2131297467;
    public static final int scrollView = 2131297469;
    public static final int search_badge = 2131297474;
    public static final int search_bar = 2131297475;
    public static final int search_button = 2131297476;
    public static final int search_close_btn = 2131297477;
    public static final int search_edit_frame = 2131297478;
    public static final int search_go_btn = 2131297479;
    public static final int search_mag_icon = 2131297480;
    public static final int search_plate = 2131297481;
    public static final int search_src_text = 2131297482;
    public static final int search_voice_btn = 2131297483;
    public static final int select_dialog_listview = 2131297491;
    public static final int shortcut = 2131297500;
    public static final int spacer = 2131297516;
    public static final int split_action_bar = 2131297517;
    public static final int src_atop = 2131297535;
    public static final int src_in = 2131297536;
    public static final int src_over = 2131297537;
    public static final int start = 2131297545;
    public static final int submenuarrow = 2131297557;
    public static final int submit_area = 2131297558;
    public static final int tabMode = 2131297569;
    public static final int tag_transition_group = 2131297582;
    public static final int tag_unhandled_key_event_manager = 2131297583;
    public static final int tag_unhandled_key_listeners = 2131297584;
    public static final int text = 2131297587;
    public static final int text2 = 2131297589;
    public static final int textSpacerNoButtons = 2131297590;
    public static final int textSpacerNoTitle = 2131297591;
    public static final int time = 2131297619;
    public static final int title = 2131297629;
    public static final int titleDividerNoCustom = 2131297630;
    public static final int title_template = 2131297632;
    public static final int top = 2131297655;
    public static final int topPanel = 2131297656;
    /**
     * uniform (2131298072) comes after a gap of 416 unused values following top at 2131297655.
     */
    public static final int uniform = 2131298072;
    public static final int up = 2131298075;
    /**
     * wrap_content, at 2131298117, is the largest value in the class.
     */
    public static final int wrap_content = 2131298117;
    /**
     * From here on, each field is a blank final set in its own static block. The blocks run in
     * textual order the first time code reads any of these fields or otherwise initializes the
     * class; reading an inline field above does not start that initialization.
     */
    public static final int action_ok;
    static {
        action_ok = 2131296332;
    }
    /**
     * This second group starts low again and ascends from action_ok (2131296332) to
     * tick_mark_layout (2131297602). Its values fall within the inline group's range but share
     * none of its values.
     */
    public static final int are_btn_attach_video;
    static {
        are_btn_attach_video = 2131296378;
    }
    public static final int are_fontsize_preview;
    static {
        are_fontsize_preview = 2131296379;
    }
    public static final int are_fontsize_seekbar;
    static {
        are_fontsize_seekbar = 2131296380;
    }
    public static final int are_image_select_from_internet_layout;
    static {
        are_image_select_from_internet_layout = 2131296382;
    }
    public static final int are_image_select_from_local;
    static {
        are_image_select_from_local = 2131296383;
    }
    public static final int are_image_select_insert;
    static {
        are_image_select_insert = 2131296384;
    }
    public static final int are_image_select_internet_image_url;
    static {
        are_image_select_internet_image_url = 2131296385;
    }
    public static final int are_image_select_radio_group;
    static {
        are_image_select_radio_group = 2131296386;
    }
    /**
     * Deleting any of these static blocks leaves its field unassigned, which javac rejects, and
     * assigning one field in two blocks is rejected as well.
     */
    public static final int are_insert_link_edit;
    static {
        are_insert_link_edit = 2131296387;
    }
    public static final int are_scrollview;
    static {
        are_scrollview = 2131296388;
    }
    public static final int are_toolbar;
    static {
        are_toolbar = 2131296389;
    }
    public static final int are_video_view;
    static {
        are_video_view = 2131296390;
    }
    public static final int are_view_at_item_image;
    static {
        are_view_at_item_image = 2131296391;
    }
    public static final int are_view_at_item_name;
    static {
        are_view_at_item_name = 2131296392;
    }
    public static final int are_view_at_listview;
    static {
        are_view_at_listview = 2131296393;
    }
    /**
     * default_button_save (2131296550) and default_image_preview (2131296551) directly follow the
     * inline default_activity_button (2131296549) in value.
     */
    public static final int default_button_save;
    static {
        default_button_save = 2131296550;
    }
    public static final int default_image_preview;
    static {
        default_image_preview = 2131296551;
    }
    /**
     * emojiPanelId is 2131296647 and the inline end is 2131296648. Because this field is a blank
     * final, it cannot be a switch case label, so code matching against it has to compare with if
     * statements instead.
     */
    public static final int emojiPanelId;
    static {
        emojiPanelId = 2131296647;
    }
    public static final int folder_name;
    static {
        folder_name = 2131296727;
    }
    public static final int fullscreen_content_controls;
    static {
        fullscreen_content_controls = 2131296741;
    }
    public static final int gridView;
    static {
        gridView = 2131296764;
    }
    public static final int image;
    static {
        image = 2131296792;
    }
    /**
     * All 28 values from 2131297417 to 2131297444 are used, with no gap. Twenty-six go to the rte
     * blank finals starting here, and the other two go to the inline rteEmojiItemImageView and
     * rteEmojiPanelGridView.
     */
    public static final int rteAlignCenter;
    static {
        rteAlignCenter = 2131297417;
    }
    public static final int rteAlignLeft;
    static {
        rteAlignLeft = 2131297418;
    }
    public static final int rteAlignRight;
    static {
        rteAlignRight = 2131297419;
    }
    public static final int rteAt;
    static {
        rteAt = 2131297420;
    }
    public static final int rteBackground;
    static {
        rteBackground = 2131297421;
    }
    public static final int rteBold;
    static {
        rteBold = 2131297422;
    }
    public static final int rteColorPalette;
    static {
        rteColorPalette = 2131297423;
    }
    public static final int rteEmoji;
    static {
        rteEmoji = 2131297424;
    }
    public static final int rteEmojiPanel;
    static {
        rteEmojiPanel = 2131297426;
    }
    public static final int rteFontColor;
    static {
        rteFontColor = 2131297428;
    }
    public static final int rteFontface;
    static {
        rteFontface = 2131297429;
    }
    public static final int rteFontsize;
    static {
        rteFontsize = 2131297430;
    }
    public static final int rteHr;
    static {
        rteHr = 2131297431;
    }
    /**
     * Changing the literal here takes effect for callers without recompiling them, since they read
     * the field at runtime, unlike the inline fields above.
     */
    public static final int rteIndentLeft;
    static {
        rteIndentLeft = 2131297432;
    }
    public static final int rteIndentRight;
    static {
        rteIndentRight = 2131297433;
    }
    public static final int rteInsertImage;
    static {
        rteInsertImage = 2131297434;
    }
    public static final int rteInsertVideo;
    static {
        rteInsertVideo = 2131297435;
    }
    public static final int rteItalic;
    static {
        rteItalic = 2131297436;
    }
    public static final int rteLink;
    static {
        rteLink = 2131297437;
    }
    public static final int rteListBullet;
    static {
        rteListBullet = 2131297438;
    }
    public static final int rteListNumber;
    static {
        rteListNumber = 2131297439;
    }
    public static final int rteQuote;
    static {
        rteQuote = 2131297440;
    }
    public static final int rteStrikethrough;
    static {
        rteStrikethrough = 2131297441;
    }
    public static final int rteSubscript;
    static {
        rteSubscript = 2131297442;
    }
    /**
     * rteSubscript and rteSuperscript differ by one, at 2131297442 and 2131297443, so swapping the
     * two names in a caller still compiles and silently yields the other value.
     */
    public static final int rteSuperscript;
    static {
        rteSuperscript = 2131297443;
    }
    public static final int rteUnderline;
    static {
        rteUnderline = 2131297444;
    }
    /**
     * sample_image (2131297448) and sample_text (2131297449) follow rteUnderline (2131297444)
     * after a gap of three unused values.
     */
    public static final int sample_image;
    static {
        sample_image = 2131297448;
    }
    public static final int sample_text;
    static {
        sample_text = 2131297449;
    }
    public static final int selected_image;
    static {
        selected_image = 2131297493;
    }
    /**
     * tick_mark_layout, at 2131297602, ends the class and is the largest blank-final value, still
     * below the inline maximum wrap_content.
     */
    public static final int tick_mark_layout;
    static {
        tick_mark_layout = 2131297602;
    }
}
