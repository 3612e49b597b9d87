/*
 * Maps color names to fixed int values through public static final fields; there are no methods
 * and no instance state. Two kinds of field sit side by side. Most are initialized inline and are
 * compile-time constants, so their values are copied into any class that reads them. A few are
 * blank finals filled by static blocks, and callers read those at runtime after this class is
 * initialized. Values rise in declaration order and none repeats, so each value leads back to a
 * single name.
 */
package app.colors;

/**
 * Declared final, so it cannot be subclassed; every member is static, so callers use it only
 * through the class name and never need an instance.
 */
public final class ColorResources {
    /**
     * A literal initializer makes this a constant variable, as it does for every inline field
     * here. javac copies the value into each caller, so a caller compiled against an older value
     * keeps it until it is recompiled. Reading such a field also does not trigger initialization
     * of this class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099657;
    public static final int abc_background_cache_hint_selector_material_light = 2131099658;
    public static final int abc_btn_colored_borderless_text_material = 2131099659;
    public static final int abc_btn_colored_text_material = 2131099660;
    public static final int abc_color_highlight_material = 2131099661;
    public static final int abc_hint_foreground_material_dark = 2131099662;
    public static final int abc_hint_foreground_material_light = 2131099663;
    public static final int abc_input_method_navigation_guard = 2131099664;
    public static final int abc_primary_text_disable_only_material_dark = 2131099665;
    public static final int abc_primary_text_disable_only_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099667;
    public static final int abc_primary_text_material_light = 2131099668;
    public static final int abc_search_url_text = 2131099669;
    public static final int abc_search_url_text_normal = 2131099670;
    public static final int abc_search_url_text_pressed = 2131099671;
    public static final int abc_search_url_text_selected = 2131099672;
    public static final int abc_secondary_text_material_dark = 2131099673;
    public static final int abc_secondary_text_material_light = 2131099674;
    public static final int abc_tint_btn_checkable = 2131099675;
    public static final int abc_tint_default = 2131099676;
    public static final int abc_tint_edittext = 2131099677;
    public static final int abc_tint_seek_thumb = 2131099678;
    public static final int abc_tint_spinner = 2131099679;
    public static final int abc_tint_switch_track = 2131099680;
    public static final int accent_material_dark = 2131099681;
    public static final int accent_material_light = 2131099682;
    /**
     * This is a blank final with no initializer, so it is not a compile-time constant. Callers
     * load it at runtime, and their first read runs this class's static initialization, including
     * every static block in it.
     */
    public static final int app_gray;
    static {
        // Java requires a static blank final to be assigned exactly once in a static initializer.
        // Removing this block, or assigning app_gray a second time elsewhere, is a compile error.
        app_gray = 2131099686;
    }
    /**
     * app_green is not a constant expression, so it cannot be used as a switch case label or an
     * annotation element value, whereas an inline field such as accent_material_light can.
     */
    public static final int app_green;
    static {
        app_green = 2131099687;
    }
    /**
     * Values need not be consecutive: accent_material_light is 2131099682 and app_gray is
     * 2131099686, so 2131099683 to 2131099685 are not used here.
     */
    public static final int background_floating_material_dark = 2131099688;
    public static final int background_floating_material_light = 2131099689;
    public static final int background_material_dark = 2131099690;
    public static final int background_material_light = 2131099691;
    /**
     * Static blocks and inline initializers run in textual order during class initialization, so
     * black is set after app_gray and app_green. None of them depends on another, so that order
     * changes no value.
     */
    public static final int black;
    static {
        black = 2131099699;
    }
    public static final int blue;
    static {
        blue = 2131099701;
    }
    public static final int borders = 2131099703;
    public static final int bright_foreground_disabled_material_dark = 2131099704;
    public static final int bright_foreground_disabled_material_light = 2131099705;
    public static final int bright_foreground_inverse_material_dark = 2131099706;
    public static final int bright_foreground_inverse_material_light = 2131099707;
    public static final int bright_foreground_material_dark = 2131099708;
    public static final int bright_foreground_material_light = 2131099709;
    public static final int button_material_dark = 2131099710;
    public static final int button_material_light = 2131099711;
    /**
     * The sequence jumps from button_material_light at 2131099711 to 2131099737 here, skipping 25
     * values, yet ascending order is kept.
     */
    public static final int content_highlight_text_selector_night_mode = 2131099737;
    public static final int dark_night = 2131099739;
    public static final int design_bottom_navigation_shadow_color = 2131099752;
    public static final int design_error = 2131099755;
    public static final int design_fab_shadow_end_color = 2131099756;
    public static final int design_fab_shadow_mid_color = 2131099757;
    public static final int design_fab_shadow_start_color = 2131099758;
    public static final int design_fab_stroke_end_inner_color = 2131099759;
    public static final int design_fab_stroke_end_outer_color = 2131099760;
    public static final int design_fab_stroke_top_inner_color = 2131099761;
    public static final int design_fab_stroke_top_outer_color = 2131099762;
    public static final int design_snackbar_background_color = 2131099763;
    public static final int design_tint_password_toggle = 2131099764;
    public static final int dim_foreground_disabled_material_dark = 2131099765;
    public static final int dim_foreground_disabled_material_light = 2131099766;
    public static final int dim_foreground_material_dark = 2131099767;
    public static final int dim_foreground_material_light = 2131099768;
    public static final int foreground_material_dark = 2131099773;
    public static final int foreground_material_light = 2131099774;
    public static final int gray_text = 2131099779;
    /**
     * green (2131099780) and grey_color (2131099782) are blank finals placed between the inline
     * gray_text (2131099779) and highlighted_text_material_dark (2131099784), so both field styles
     * share one ascending numbering.
     */
    public static final int green;
    static {
        green = 2131099780;
    }
    public static final int grey_color;
    static {
        grey_color = 2131099782;
    }
    public static final int highlighted_text_material_dark = 2131099784;
    public static final int highlighted_text_material_light = 2131099785;
    public static final int material_blue_grey_800 = 2131099793;
    public static final int material_blue_grey_900 = 2131099794;
    public static final int material_blue_grey_950 = 2131099795;
    public static final int material_deep_teal_200 = 2131099796;
    public static final int material_deep_teal_500 = 2131099797;
    public static final int material_grey_100 = 2131099798;
    public static final int material_grey_300 = 2131099799;
    public static final int material_grey_50 = 2131099800;
    public static final int material_grey_600 = 2131099801;
    public static final int material_grey_800 = 2131099802;
    public static final int material_grey_850 = 2131099803;
    public static final int material_grey_900 = 2131099804;
    /**
     * Changing the literal assigned to night only requires this class to be recompiled, because
     * callers fetch the value at runtime. An inline field differs, since its callers hold a copied
     * value.
     */
    public static final int night;
    static {
        night = 2131099877;
    }
    public static final int notification_action_color_filter = 2131099878;
    public static final int notification_icon_bg_color = 2131099879;
    public static final int notification_material_background_media_default_color = 2131099880;
    public static final int pink;
    static {
        pink = 2131099883;
    }
    public static final int primary_dark_material_dark = 2131099903;
    public static final int primary_dark_material_light = 2131099904;
    public static final int primary_material_dark = 2131099905;
    public static final int primary_material_light = 2131099906;
    public static final int primary_text_default_material_dark = 2131099907;
    public static final int primary_text_default_material_light = 2131099908;
    public static final int primary_text_disabled_material_dark = 2131099909;
    public static final int primary_text_disabled_material_light = 2131099910;
    /**
     * red is an inline constant, while nearby names such as pink and white use static blocks. Both
     * forms yield the same kind of int but differ in inlining and in whether a read starts class
     * initialization. red's value 2131100254 lies 344 above primary_text_disabled_material_light
     * (2131099910).
     */
    public static final int red = 2131100254;
    public static final int ripple_material_dark = 2131100255;
    public static final int ripple_material_light = 2131100256;
    public static final int secondary_text_default_material_dark = 2131100257;
    public static final int secondary_text_default_material_light = 2131100258;
    public static final int secondary_text_disabled_material_dark = 2131100259;
    public static final int secondary_text_disabled_material_light = 2131100260;
    public static final int switch_thumb_disabled_material_dark = 2131100262;
    public static final int switch_thumb_disabled_material_light = 2131100263;
    public static final int switch_thumb_material_dark = 2131100264;
    public static final int switch_thumb_material_light = 2131100265;
    public static final int switch_thumb_normal_material_dark = 2131100266;
    public static final int switch_thumb_normal_material_light = 2131100267;
    public static final int text_color = 2131100269;
    public static final int tooltip_background_dark = 2131100273;
    public static final int tooltip_background_light = 2131100274;
    public static final int transparent_black = 2131100275;
    public static final int underline = 2131100277;
    public static final int webview_night;
    static {
        webview_night = 2131100289;
    }
    /**
     * yellow, at 2131100292, is the largest value in the class, and like every other field here it
     * differs from all the rest.
     */
    public static final int white;
    static {
        white = 2131100290;
    }
    public static final int yellow;
    static {
        yellow = 2131100292;
    }
}
