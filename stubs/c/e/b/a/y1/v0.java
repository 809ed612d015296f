// Stand-in for ExoPlayer's AnalyticsCollector (shortened name y1.v0): R() gives the current event
// time, g keeps the last event time per event id, h is its listener set.
package c.e.b.a.y1;

import android.os.SystemClock;
import android.util.SparseArray;

import c.e.b.a.l2.m;

public class v0 {
    public final SparseArray<w0.a_2> g = new SparseArray<>();
    public final m h = new m();

    public w0.a_2 R() {
        return new w0.a_2(SystemClock.elapsedRealtime());
    }
}
