// Helper for the player stand-ins: a Handler (field a) with d(what) to send an empty message.
package c.e.b.a.l2;

import android.os.Handler;
import android.os.Looper;

public class HandlerWrapper {
    public final Handler a;

    public HandlerWrapper(Looper looper, Handler.Callback callback) {
        a = new Handler(looper, callback);
    }

    public boolean d(int what) {
        return a.sendEmptyMessage(what);
    }
}
