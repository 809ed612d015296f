// Stand-in for ExoPlayer's AnalyticsListener (shortened name y1.w0) and its event time a_2.
package c.e.b.a.y1;

public interface w0 {
    /** When an analytics event happened: elapsed realtime, ms. */
    final class a_2 {
        public final long a;

        public a_2(long realtimeMs) {
            a = realtimeMs;
        }
    }
}
