// Stand-in for AndroidX BatchingListUpdateCallback (shortened name c_2): joins runs of adjacent
// updates of one kind into one update; e() sends the pending one. Moves are sent at once.
package b.q.b;

public class c_2 implements o {
    private static final int NONE = 0, REMOVE = 1, INSERT = 2, CHANGE = 3;

    public final o target;
    private int kind = NONE;
    private int pos;
    private int count;
    private Object payload;

    public c_2(o target) {
        this.target = target;
    }

    /** Sends the pending update, if any. */
    public void e() {
        switch (kind) {
            case REMOVE: target.a(pos, count); break;
            case INSERT: target.c(pos, count); break;
            case CHANGE: target.d(pos, count, payload); break;
            default: break;
        }
        kind = NONE;
        payload = null;
    }

    @Override
    public void a(int pos, int count) {
        // A removal whose range reaches the pending removal's start removes one contiguous run.
        if (kind == REMOVE && this.pos >= pos && this.pos <= pos + count) {
            this.count += count;
            this.pos = pos;
            return;
        }
        e();
        set(REMOVE, pos, count, null);
    }

    @Override
    public void b(int from, int to) {
        e();
        target.b(from, to);
    }

    @Override
    public void c(int pos, int count) {
        // An insertion inside or at either end of the pending inserted run extends it.
        if (kind == INSERT && pos >= this.pos && pos <= this.pos + this.count) {
            this.count += count;
            this.pos = Math.min(pos, this.pos);
            return;
        }
        e();
        set(INSERT, pos, count, null);
    }

    @Override
    public void d(int pos, int count, Object payload) {
        // Overlapping or touching changes with the same payload become their union.
        if (kind == CHANGE && this.payload == payload && pos <= this.pos + this.count && pos + count >= this.pos) {
            int end = Math.max(this.pos + this.count, pos + count);
            this.pos = Math.min(pos, this.pos);
            this.count = end - this.pos;
            return;
        }
        e();
        set(CHANGE, pos, count, payload);
    }

    private void set(int kind, int pos, int count, Object payload) {
        this.kind = kind;
        this.pos = pos;
        this.count = count;
        this.payload = payload;
    }
}
