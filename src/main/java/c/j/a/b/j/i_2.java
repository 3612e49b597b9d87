/*
 * Holds four int identifiers with consecutive values from 2131493070 to 2131493073. The middle two
 * are assigned in the static initializer instead of inline.
 */
package c.j.a.b.j;

public final class i_2 {
    public static final int exo_playback_control_view = 2131493070;
    public static final int exo_player_control_view;
    public static final int exo_player_view;
    public static final int exo_simple_player_view = 2131493073;

    public i_2() {
    }

    static {
        exo_player_control_view = 2131493071;
        exo_player_view = 2131493072;
    }
}
