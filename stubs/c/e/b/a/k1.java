// Stand-in for ExoPlayer's Player interface (shortened name k1) with its listener a_2 and the
// event set b_2.
package c.e.b.a;

import c.e.b.a.g2.l0;
import c.e.b.a.i2.l;

import java.util.List;

public interface k1 {
    void Q(boolean playWhenReady);

    void b(long positionMs);

    void r(boolean reset);

    void d0(int repeatMode);

    void f0(a_2 listener);

    int p0();

    long getCurrentPosition();

    /** Player listener; every method does nothing unless overridden. */
    interface a_2 {
        default void o(o0 error) {
        }

        default void A(int state) {
            j1.i(this, state);
        }

        default void B(boolean playWhenReady, int reason) {
            j1.g(this, playWhenReady, reason);
        }

        default void E(l0 trackGroups, l trackSelections) {
        }

        default void I(boolean isLoading) {
        }

        default void J(h1 params) {
        }

        default void K(k1 player, b_2 events) {
            j1.a(this, player, events);
        }

        default void O(boolean playWhenReady) {
            j1.b(this, playWhenReady);
        }

        default void Q(boolean isPlaying) {
            j1.d(this, isPlaying);
        }

        default void c() {
        }

        default void d(int repeatMode) {
            j1.j(this, repeatMode);
        }

        /** Play-when-ready or play state (1 idle, 2 buffering, 3 ready, 4 ended) changed. */
        default void e(boolean playWhenReady, int state) {
        }

        default void f(boolean isLoading) {
        }

        /** The played item changed (see the player's p0()). */
        default void g(int reason) {
        }

        default void k(List<?> metadata) {
            j1.q(this, metadata);
        }

        default void m(v1 timeline, Object manifest, int reason) {
        }

        default void n(int reason) {
        }

        default void r(boolean shuffleModeEnabled) {
            j1.c(this, shuffleModeEnabled);
        }

        default void s(y0 item, int reason) {
            j1.f(this, item, reason);
        }

        default void y(v1 timeline, int reason) {
            j1.r(this, timeline, reason);
        }
    }

    /** The set of events reported together. */
    final class b_2 {
        public final int[] a;

        public b_2(int... events) {
            a = events;
        }
    }
}
