// Stand-in for AndroidX's LinearLayoutManager: one column when vertical, as many as fit when
// horizontal.
package androidx.recyclerview.widget;

import android.widget.GridView;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private int orientation;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** Sets the orientation: 0 horizontal, 1 vertical. */
    public void C1(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.setNumColumns(columns());
        }
    }

    @Override
    int columns() {
        return orientation == 0 ? GridView.AUTO_FIT : 1;
    }
}
