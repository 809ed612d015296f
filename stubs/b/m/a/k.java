// Stand-in for AndroidX's FragmentManager implementation (shortened name k).
package b.m.a;

import android.app.FragmentManager;

public class k extends j {
    public k(FragmentManager manager) {
        super(manager);
    }
}
