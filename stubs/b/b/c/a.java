// Stand-in for AndroidX's action bar (shortened name a): hands on to the framework bar.
package b.b.c;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the Up arrow. */
    public void c(boolean show) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /** Shows the home button. */
    public void d(boolean show) {
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(show);
        }
    }
}
