// Stand-in for ExoPlayer's DefaultDataSourceFactory (shortened name k2.q): keeps the context and
// user agent; the platform player reads the data itself.
package c.e.b.a.k2;

import android.content.Context;

public class q {
    public final Context a;
    public final String b;

    public q(Context context, String userAgent) {
        a = context;
        b = userAgent;
    }
}
