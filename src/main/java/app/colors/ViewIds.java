/*
 * Provides a second flat table of named int identifiers, kept separate from DrawableIds, as public
 * static final fields that other code reads by class-qualified name. Each value is a compile-time
 * constant inlined into referencing classes, so a changed number reaches them only after they are
 * recompiled. Nothing here computes, stores state or depends on call order. Several names
 * (arrow_up, arrow_down, edit_note) repeat names from DrawableIds with different values, so the
 * qualifying class decides which one a caller gets.
 */
package app.colors;

/**
 * Final and holding only static constants, so callers use the class name directly instead of an
 * instance.
 */
public final class ViewIds {

    /**
     * folioPageFragment, folioPageViewPager and folioWebView hold the consecutive values
     * 2131296728, 2131296729 and 2131296730 even though other entries are declared between them.
     */
    public static final int folioPageFragment=2131296728;
    public static final int section_title=2131297487;
    public static final int container=2131296510;
    public static final int toolbar=2131297653;
    public static final int toolbar_container=2131297654;
    public static final int webViewPager=2131298108;
    public static final int folioPageViewPager=2131296729;
    public static final int folioWebView=2131296730;

    /**
     * Declaration order differs from value order in this group: btn_config (2131296444) is
     * numerically lowest, then btn_contents (2131296445), btn_drawer (2131296448) and
     * btn_highlights (2131296452).
     */
    public static final int btn_contents=2131296445;
    public static final int btn_highlights=2131296452;
    public static final int btn_config=2131296444;
    public static final int btn_drawer=2131296448;

    /**
     * The four speed buttons below hold 2131296454, 2131296467, 2131296455 and 2131296451 in
     * declaration order. Their numeric order is unrelated both to how they are listed and to the
     * speeds their names mention, so any ranking must be supplied by calling code.
     */
    public static final int btn_speaker=2131296463;
    public static final int btn_one_and_half_speed=2131296454;
    public static final int btn_twox_speed=2131296467;
    public static final int btn_one_x_speed=2131296455;
    public static final int btn_half_speed=2131296451;
    public static final int playback_speed_Layout=2131297256;
    public static final int pagesLeft=2131297196;
    public static final int minutesLeft=2131297117;
    public static final int loading=2131297028;



    public static final int view4=2131298088;
    /**
     * These hold 2131296396 and 2131296395, not the DrawableIds values of the same names. Passing
     * the wrong table's constant yields an unrelated number without any compile error, since both
     * are plain int.
     */
    public static final int arrow_up=2131296396;
    public static final int arrow_down=2131296395;
    public static final int recycler_view_menu=2131297342;
    public static final int progressBar=2131297293;
    public static final int btn_text_color_style=2131296465;
    public static final int btn_text_undeline_style=2131296466;
    public static final int btn_backcolor_style=2131296439;

    /**
     * The view_config_ entries below span 2131298091 to 2131298099 without gaps. The declared
     * order is scrambled relative to that span, so do not infer one from another by offset.
     */
    public static final int children=2131296494;
    public static final int indicatorLayout=2131296862;
    public static final int label_center=2131296881;
    public static final int view_config_iv_label_font_small=2131298099;
    public static final int view_config_font_size_seek_bar=2131298095;
    public static final int view_config_iv_label_font_big=2131298098;
    public static final int view_config_font_raleway=2131298094;
    public static final int view_config_font_lora=2131298093;
    /**
     * view_config_ib_day_mode (2131298096) and view_config_ib_night_mode (2131298097) are
     * distinct, so both can be case labels in a single switch over an int.
     */
    public static final int view_config_ib_day_mode=2131298096;
    public static final int view_config_ib_night_mode=2131298097;
    public static final int view_config_font_lato=2131298092;
    public static final int view_config_font_andada=2131298091;
    public static final int utv_highlight_content=2131298080;
    public static final int tv_highlight_date=2131297684;
    public static final int rv_highlights=2131297446;
    public static final int scrollSeekbar=2131297468;
    public static final int scroller=2131297472;
    public static final int view5=2131298089;
    public static final int dimensions=2131296570;
    public static final int tracks=2131297664;
    /**
     * The same name in DrawableIds holds 2131230983; this one is 2131296603, and only the class
     * qualifier tells them apart.
     */
    public static final int edit_note=2131296603;
    public static final int iv_icon=2131296879;
    public static final int tv_word=2131297687;
    public static final int tv_note=2131297685;
    public static final int iv_edit_note=2131296878;
    public static final int iv_delete=2131296877;

    /**
     * The values in this group do not follow declaration order: wv_wiki is 2131298118, yet the
     * following tv_ entries range from 2131297680 to 2131297686.
     */
    public static final int wv_wiki=2131298118;
    public static final int ll_wiki=2131297024;
    public static final int rv_dict_results=2131297445;
    public static final int tv_definition=2131297681;
    public static final int tv_examples=2131297683;
    public static final int tv_def=2131297680;
    public static final int tv_title=2131297686;
    public static final int tv_error=2131297682;




    /**
     * btn_google_search (2131296450) is declared apart from the other btn_ entries, yet
     * numerically it sits between btn_drawer (2131296448) and btn_half_speed (2131296451).
     */
    public static final int btn_google_search=2131296450;
    public static final int btn_dictionary=2131296447;
    public static final int btn_wikipedia=2131296468;

    public static final int loadingView=2131297029;

    public static final int rootView=2131297414;
    public static final int webViewLayout=2131298107;
    public static final int no_network=2131297170;
    public static final int swipe_linear_layout=2131297566;

    /**
     * shade, next_button, prev_button, play_button and progress hold unrelated values (2131297499,
     * 2131297164, 2131297258, 2131297255, 2131297292), so no ordering among them is implied.
     */
    public static final int shade=2131297499;
    public static final int next_button=2131297164;
    public static final int prev_button=2131297258;
    public static final int play_button=2131297255;
    public static final int progress=2131297292;

    /**
     * gone, invisible and visible below hold 2131296757, 2131296869 and 2131298104. Nothing in
     * this class relates these three values to each other, so any mapping between them and other
     * state has to come from the calling code.
     */
    public static final int media_controller_view=2131297097;
    public static final int forever=2131296731;
    public static final int gone=2131296757;
    public static final int invisible=2131296869;
    public static final int visible=2131298104;
    public static final int italic=2131296870;
    public static final int blocking=2131296423;
    public static final int async=2131296408;
    public static final int auto=2131296412;
    public static final int normal=2131297175;
    public static final int ghost_view=2131296752;
    public static final int view_offset_helper=2131298102;
    public static final int icon_group=2131296789;
    /**
     * parent_matrix (2131297200), parent (2131297198) and parentPanel (2131297199) are consecutive
     * values even though they are declared far apart in the file.
     */
    public static final int parent_matrix=2131297200;
    public static final int masked=2131297094;
    public static final int transition_position=2131297669;
    public static final int transition_transform=2131297671;
    public static final int transition_scene_layoutid_cache=2131297670;
    public static final int transition_layout_save=2131297668;
    public static final int transition_current_scene=2131297667;
    public static final int parent=2131297198;
    public static final int shortcut=2131297500;
    public static final int main=2131297085;
    public static final int tag_transition_group=2131297582;
    public static final int text=2131297587;
    public static final int time=2131297619;
    public static final int name=2131297125;
    public static final int icon=2131296788;
    public static final int mini=2131297115;
    public static final int action_text=2131296342;
    public static final int customPanel=2131296521;
    public static final int contentPanel=2131296512;
    public static final int buttonPanel=2131296473;
    public static final int buttonHorizontal=2131296471;
    /**
     * The action_bar_ family spans 2131296307 to 2131296313 with no gaps, but the lines list them
     * in a different order from their values.
     */
    public static final int action_bar_root=2131296310;
    public static final int action_bar_activity_content=2131296308;
    public static final int action_bar_container=2131296309;
    public static final int action_bar=2131296307;
    public static final int select_dialog_listview=2131297491;
    public static final int alertTitle=2131296350;
    public static final int buttonVertical=2131296474;
    public static final int parentPanel=2131297199;
    public static final int none=2131297174;
    public static final int title=2131297629;

    public static final int progress_horizontal=2131297297;
    public static final int progress_circular=2131297296;
    public static final int action_bar_title=2131296313;
    public static final int action_bar_spinner=2131296311;
    public static final int action_bar_subtitle=2131296312;
    public static final int top=2131297655;

    public static final int item_touch_helper_previous_elevation=2131296875;

            /**
             * scrollable (2131297471) sits numerically among scrollIndicatorDown (2131297466),
             * scrollIndicatorUp (2131297467), scrollSeekbar (2131297468), scrollView (2131297469)
             * and scroller (2131297472), which are declared in several other places.
             */
            public static final int scrollable=2131297471;
    public static final int add=2131296347;
    public static final int pin=2131297226;

    public static final int design_bottom_sheet=2131296556;
    public static final int coordinator=2131296514;
    public static final int touch_outside=2131297663;

    public static final int submenuarrow=2131297557;



    public static final int spacer=2131297516;

    /**
     * checkbox (2131296493) is directly followed numerically by children (2131296494), which is
     * declared much earlier.
     */
    public static final int checkbox=2131296493;
    public static final int radio=2131297315;

    public static final int cancel_action=2131296477;

    public static final int action_divider=2131296317;
    public static final int image=2131296792;
    public static final int notification_background=2131297176;
    public static final int status_bar_latest_event_content=2131297549;
    public static final int expand_activities_button=2131296695;


    public static final int action_container=2131296315;
    public static final int action_mode_bar=2131296327;
    public static final int action_mode_bar_stub=2131296328;
    public static final int action_mode_close_button=2131296329;
    public static final int activity_chooser_view_content=2131296345;

    public static final int scrollView=2131297469;
    public static final int title_template=2131297632;
    public static final int topPanel=2131297656;

    public static final int search_src_text=2131297482;

    /**
     * message (2131297105) is one above menu_share (2131297104). The menu_ entries run from
     * 2131297098 to 2131297102 and then jump to 2131297104, so they are not a strict consecutive
     * run.
     */
    public static final int message=2131297105;
    public static final int search_close_btn=2131297477;

    /**
     * action0 holds 2131296302, below every other action_ entry in this class.
     */
    public static final int action0=2131296302;
    public static final int action_context_bar=2131296316;
    public static final int action_image=2131296321;
    public static final int action_menu_divider=2131296325;
    public static final int action_menu_presenter=2131296326;
    public static final int actions=2131296344;
    public static final int barrier=2131296418;
    public static final int bottom=2131296429;
    public static final int btn_close=2131296442;
    public static final int btn_save_note=2131296460;
    public static final int button2=2131296470;
    /**
     * center (2131296479) and label_center (2131296881) are unrelated constants; a match on one
     * never matches the other.
     */
    public static final int center=2131296479;
    public static final int chains=2131296483;
    public static final int chronometer=2131296498;
    public static final int copy=2131296515;
    public static final int custom=2131296520;
    public static final int decor_content_parent=2131296548;
    public static final int default_activity_button=2131296549;
    public static final int design_menu_item_action_area=2131296558;
    public static final int design_menu_item_action_area_stub=2131296559;
    public static final int design_menu_item_text=2131296560;
    public static final int design_navigation_view=2131296561;
    public static final int direct=2131296571;
    public static final int dragLayer=2131296585;
    public static final int edit_query=2131296605;
    public static final int end=2131296648;
    public static final int endHandle=2131296649;
    public static final int end_padder=2131296650;
    public static final int expanded_menu=2131296696;
    public static final int fill=2131296707;
    public static final int first_separator=2131296712;
    public static final int fixed=2131296714;
    public static final int fourth_separator=2131296734;
    public static final int home=2131296782;
    public static final int ib_speak=2131296787;
    public static final int info=2131296863;
    public static final int label_loading=2131296882;
    public static final int largeLabel=2131296884;
    public static final int lay_down=2131296886;
    public static final int layout_content_highlights=2131296888;
    public static final int layout_loading=2131296889;
    public static final int lbl_heading=2131296891;
    public static final int left=2131296892;
    public static final int line1=2131296896;
    public static final int line3=2131296897;
    public static final int listMode=2131296901;
    public static final int list_item=2131296907;
    public static final int media_actions=2131297096;
    /**
     * menu_copy, menu_define, menu_delete, menu_highlight and menu_highlight_options hold the
     * consecutive values 2131297098 to 2131297102, in the same order as declared.
     */
    public static final int menu_copy=2131297098;
    public static final int menu_define=2131297099;
    public static final int menu_delete=2131297100;
    public static final int menu_highlight=2131297101;
    public static final int menu_highlight_options=2131297102;
    public static final int menu_share=2131297104;
    public static final int multiply=2131297124;
    public static final int navigation_header_container=2131297159;
    public static final int notification_main_column=2131297178;
    public static final int notification_main_column_container=2131297179;
    public static final int packed=2131297193;
    public static final int parallax=2131297197;
    public static final int percent=2131297209;
    public static final int pull_out=2131297303;
    public static final int right=2131297370;
    public static final int right_icon=2131297371;
    public static final int right_side=2131297372;
    public static final int save_image_matrix=2131297452;
    public static final int save_non_transition_alpha=2131297453;
    public static final int save_scale_type=2131297454;
    public static final int screen=2131297462;
    public static final int scrollIndicatorDown=2131297466;
    public static final int scrollIndicatorUp=2131297467;
    public static final int search_badge=2131297474;
    public static final int search_bar=2131297475;
    public static final int search_button=2131297476;
    public static final int search_edit_frame=2131297478;
    public static final int search_go_btn=2131297479;
    public static final int search_mag_icon=2131297480;
    public static final int search_plate=2131297481;
    public static final int search_voice_btn=2131297483;
    public static final int second_separator=2131297484;
    public static final int smallLabel=2131297506;
    public static final int snackbar_action=2131297507;
    public static final int snackbar_text=2131297508;
    public static final int split_action_bar=2131297517;
    /**
     * spread, spread_inside, src_atop, src_in and src_over hold the consecutive values 2131297533
     * to 2131297537, in the same order as declared.
     */
    public static final int spread=2131297533;
    public static final int spread_inside=2131297534;
    public static final int src_atop=2131297535;
    public static final int src_in=2131297536;
    public static final int src_over=2131297537;
    public static final int standard=2131297544;
    public static final int start=2131297545;
    public static final int startHandle=2131297546;
    public static final int submit_area=2131297558;
    public static final int tabMode=2131297569;
    /**
     * text2 is 2131297589 while text is 2131297587, so the digit in a name is not an offset from
     * the unnumbered entry.
     */
    public static final int text2=2131297589;
    public static final int textSpacerNoButtons=2131297590;
    public static final int textSpacerNoTitle=2131297591;
    public static final int textView=2131297593;
    public static final int text_input_password_toggle=2131297595;
    public static final int textinput_counter=2131297596;
    public static final int textinput_error=2131297597;
    public static final int third_separator=2131297600;
    public static final int titleDividerNoCustom=2131297630;
    public static final int top_buttons=2131297657;
    public static final int uniform=2131298072;
    public static final int up=2131298075;
    /**
     * view, view3, view4 and view5 hold 2131298085, 2131298087, 2131298088 and 2131298089. The
     * trailing digit matches the value's distance from view only for view3 and view4, so it should
     * not be used to compute one from another.
     */
    public static final int view=2131298085;
    public static final int view3=2131298087;
    /**
     * wrap (2131298116) and wrap_content (2131298117) are distinct constants; comparing a value
     * against one will not match the other.
     */
    public static final int wrap=2131298116;
    public static final int wrap_content=2131298117;
}
