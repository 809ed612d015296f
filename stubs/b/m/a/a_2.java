// Stand-in for AndroidX's fragment transaction (shortened name a_2): records adds and commits
// them through the platform's android.app.FragmentManager.
package b.m.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

import java.util.ArrayList;

public class a_2 {
    public ArrayList<String> o, p;
    public boolean i = true;
    public boolean h;
    public String j;
    private final k manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public a_2(k manager) {
        this.manager = manager;
    }

    /** Records an op on a fragment; op 1 adds it to containerId, or as a dialog with 0. */
    public void c(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{containerId, fragment, tag});
    }

    /** Commits. */
    public int e() {
        FragmentTransaction transaction = manager.a.beginTransaction();
        for (Object[] op : ops) {
            int containerId = (Integer) op[0];
            Fragment fragment = (Fragment) op[1];
            if (fragment instanceof l) {
                l.Info info = ((l) fragment).b();
                fragment.setEnterTransition(info.g);
                fragment.setExitTransition(info.i);
            }
            if (containerId == 0) {
                transaction.add(fragment, (String) op[2]);
            } else {
                transaction.add(containerId, fragment, (String) op[2]);
            }
        }
        if (h) {
            transaction.addToBackStack(j);
        }
        return transaction.commit();
    }
}
