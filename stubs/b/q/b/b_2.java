// Stand-in for AndroidX AdapterListUpdateCallback (shortened name b_2): hands list updates on to a
// RecyclerView adapter.
package b.q.b;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 implements o {
    public final RecyclerView.Adapter adapter;

    public b_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(int pos, int count) {
        adapter.notifyItemRangeRemoved(pos, count);
    }

    @Override
    public void b(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    @Override
    public void c(int pos, int count) {
        adapter.notifyItemRangeInserted(pos, count);
    }

    @Override
    public void d(int pos, int count, Object payload) {
        adapter.notifyItemRangeChanged(pos, count, payload);
    }
}
