// Stand-in for ExoPlayer's DefaultRenderersFactory (shortened name n0): the platform player
// renders on its own, so this only keeps the context.
package c.e.b.a;

import android.content.Context;

public class n0 {
    public final Context a;

    public n0(Context context) {
        a = context;
    }
}
