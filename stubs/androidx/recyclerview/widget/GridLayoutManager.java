// Stand-in for AndroidX's GridLayoutManager: a fixed number of columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(1, false);
        this.spanCount = spanCount;
    }

    @Override
    int columns() {
        return spanCount;
    }
}
