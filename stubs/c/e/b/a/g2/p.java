// Stand-in for ExoPlayer's ProgressiveMediaSource (shortened name g2.p) and its factory b_2: a
// source is just the Uri the platform player will open.
package c.e.b.a.g2;

import android.net.Uri;

import c.e.b.a.d2.f;
import c.e.b.a.k2.q;

public class p {
    public final Uri a;

    public p(Uri uri) {
        a = uri;
    }

    public static class b_2 {
        public final q a;
        public f c;

        public b_2(q dataSourceFactory) {
            a = dataSourceFactory;
        }

        /** Keeps the extractors (unused: the platform player finds the format itself). */
        public b_2 b(f extractors) {
            c = extractors;
            return this;
        }

        public p a(Uri uri) {
            return new p(uri);
        }
    }
}
