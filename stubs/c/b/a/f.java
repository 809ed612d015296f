// Stand-in for ExoPlayer's player factory (shortened name c.b.a.f): r(...) builds the player.
package c.b.a;

import android.content.Context;

import c.e.b.a.l0;
import c.e.b.a.n0;
import c.e.b.a.t1;

public final class f {
    private f() {
    }

    /** Builds a player; renderers, track selector and load control need no set-up here. */
    public static t1 r(Context context, n0 renderers, c.e.b.a.i2.f trackSelector, l0 loadControl) {
        return new t1(context);
    }
}
