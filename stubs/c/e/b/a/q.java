// Stand-in for the release-timeout event of ExoPlayer (shortened name q): field a tells every
// listener that the playback thread did not confirm the release in time.
package c.e.b.a;

import c.e.b.a.l2.m;

public final class q {
    public static final m.Event a = l -> l.o(new o0("Player release timed out", null));

    private q() {
    }
}
