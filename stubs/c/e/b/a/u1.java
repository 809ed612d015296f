// Stand-in for ExoPlayer's stream volume manager (shortened name u1). This stand-in registers no
// receiver, so e stays null unless someone sets it; the player's release unregisters it if set.
package c.e.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;

public class u1 {
    public final Context a;
    public BroadcastReceiver e;

    public u1(Context context) {
        a = context;
    }
}
