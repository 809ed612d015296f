// Stand-in for AndroidX's FragmentManager (shortened name j): holds the activity's platform manager.
package b.m.a;

import android.app.FragmentManager;

public class j {
    public final FragmentManager a;

    public j(FragmentManager manager) {
        this.a = manager;
    }
}
