// Stand-in for AndroidX's Fragment (shortened name l): a platform fragment whose b() holds the
// enter (g) and exit (i) transitions that the transaction applies.
package b.m.a;

import android.app.Fragment;
import android.transition.Transition;

public class l extends Fragment {
    private Info info;

    public static class Info {
        public Transition g;
        public Transition i;
    }

    public Info b() {
        if (info == null) {
            info = new Info();
        }
        return info;
    }
}
