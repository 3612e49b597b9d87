/*
 * Holds one int identifier, assigned in the static initializer, not inline.
 */
package c.j.a.b.j;

public final class f_2 {
    public static final int exo_edit_mode_background_color;

    public f_2() {
    }

    static {
        exo_edit_mode_background_color = 2131099772;
    }
}
