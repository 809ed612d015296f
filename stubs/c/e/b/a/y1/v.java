// Stand-in for the "player released" analytics event of ExoPlayer (shortened name y1.v): carries
// its event time; player listeners have nothing to hear for it.
package c.e.b.a.y1;

import c.e.b.a.k1;
import c.e.b.a.l2.m;

public class v implements m.Event {
    public final w0.a_2 b;

    public v(w0.a_2 eventTime) {
        b = eventTime;
    }

    @Override
    public void a(k1.a_2 listener) {
    }
}
