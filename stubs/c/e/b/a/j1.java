// Stand-in for the default bodies of ExoPlayer's player listener (shortened name j1): the
// listener's methods call these when they do nothing of their own.
package c.e.b.a;

import java.util.List;

public final class j1 {
    private j1() {
    }

    public static void a(k1.a_2 l, k1 player, k1.b_2 events) {
    }

    public static void b(k1.a_2 l, boolean playWhenReady) {
    }

    public static void c(k1.a_2 l, boolean shuffleModeEnabled) {
    }

    public static void d(k1.a_2 l, boolean isPlaying) {
    }

    public static void f(k1.a_2 l, y0 item, int reason) {
    }

    public static void g(k1.a_2 l, boolean playWhenReady, int reason) {
    }

    public static void i(k1.a_2 l, int state) {
    }

    public static void j(k1.a_2 l, int repeatMode) {
    }

    public static void q(k1.a_2 l, List<?> metadata) {
    }

    public static void r(k1.a_2 l, v1 timeline, int reason) {
    }
}
