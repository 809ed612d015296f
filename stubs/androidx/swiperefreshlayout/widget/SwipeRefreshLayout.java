// Stand-in for AndroidX's SwipeRefreshLayout: a FrameLayout that calls its listener when its
// content, scrolled to the top, is pulled down far enough.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private h listener;
    private boolean refreshing;
    private float startY = -1;

    public interface h {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(h listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only stores the flag, unlike SwipeRefreshLayout, which also shows or hides its progress
        // spinner.
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean canChildScrollUp() {
        View child = getChildAt(0);
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = canChildScrollUp() || refreshing ? -1 : event.getY();
        }
        return startY >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - startY > 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && startY >= 0
                && event.getY() - startY > 64 * getResources().getDisplayMetrics().density) {
            startY = -1;
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }
}
