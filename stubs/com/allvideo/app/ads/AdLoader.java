// Stand-in for the ad banner loader: no ad service here, so load() leaves the banner's place empty.
package com.allvideo.app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdLoader {
    public final Context context;
    public final RelativeLayout container;

    public AdLoader(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
    }

    public void load() {
    }
}
