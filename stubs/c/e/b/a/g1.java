// Stand-in for ExoPlayer's playback info (shortened name g1): a snapshot of the played source,
// the play state and positions; the copy methods leave the original untouched.
package c.e.b.a;

import c.e.b.a.g2.p;

public class g1 {
    /** The source being played (null before the first). */
    public final p b;
    /** Play state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int e;
    /** Buffered position, position and total buffered duration, ms. */
    public long p, r, q_2;

    public g1(p source, int state) {
        b = source;
        e = state;
    }

    /** A copy with another play state. */
    public g1 g(int state) {
        return copy(b, state);
    }

    /** A copy with another source. */
    public g1 a(p source) {
        return copy(source, e);
    }

    private g1 copy(p source, int state) {
        g1 info = new g1(source, state);
        info.p = p;
        info.r = r;
        info.q_2 = q_2;
        return info;
    }
}
