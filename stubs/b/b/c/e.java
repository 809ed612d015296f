// Stand-in for AndroidX's compat activity (shortened name e): a plain android.app.Activity with
// the few compat members the project calls.
package b.b.c;

import android.app.Activity;
import android.view.MenuItem;

import b.m.a.j;
import b.m.a.k;

public class e extends Activity {

    /** The back dispatcher: a() runs the activity's own default back. */
    public final Back g_2 = new Back();
    private k fragments;

    public class Back {
        public void a() {
            if (!getFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
    }

    /** The action bar. */
    public a s() {
        return new a(getActionBar());
    }

    /** The fragment manager. */
    public j n() {
        if (fragments == null) {
            fragments = new k(getFragmentManager());
        }
        return fragments;
    }

    /** Navigate Up; the home button lands here when the activity leaves it unhandled. */
    public boolean w() {
        return onNavigateUp();
    }

    /** Checks a permission request code: only the lower 16 bits may be used. */
    public void b(int requestCode) {
        if ((requestCode & -65536) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        return item.getItemId() == android.R.id.home && w();
    }
}
