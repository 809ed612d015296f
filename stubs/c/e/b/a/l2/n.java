// Stand-in for ExoPlayer's Log helper (shortened name l2.n).
package c.e.b.a.l2;

import android.util.Log;

public final class n {
    private n() {
    }

    /** Logs an error. */
    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
