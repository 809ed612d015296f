// Stand-in for ExoPlayer's MediaItem (shortened name y0): the Uri of one played item.
package c.e.b.a;

import android.net.Uri;

public class y0 {
    public final Uri a;

    public y0(Uri uri) {
        a = uri;
    }
}
