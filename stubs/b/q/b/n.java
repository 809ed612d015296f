// Stand-in for AndroidX DiffUtil (shortened name n): the types that FolderList_Activity.reloadFolders
// uses for its inlined Myers search and the dispatch of the result.
package b.q.b;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class n {
    /** Orders snakes by old start, then new start. */
    public static final Comparator<f> a = new Comparator<f>() {
        @Override
        public int compare(f s1, f s2) {
            int byOld = Integer.compare(s1.a, s2.a);
            return byOld != 0 ? byOld : Integer.compare(s1.b, s2.b);
        }
    };

    private n() {
    }

    /** Compares the items of an old and a new list. */
    public static abstract class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldPos, int newPos);

        public abstract boolean areContentsTheSame(int oldPos, int newPos);
    }

    /** A range still to search: old [a, b) against new [c, d). */
    public static class e {
        public int a, b, c, d;

        public e() {
        }

        public e(int a, int b, int c, int d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    /** A snake: c matching items from old a and new b; d the edit was a removal, e found backwards. */
    public static class f {
        public int a, b, c;
        public boolean d, e;

        public f() {
        }
    }

    /** A move end whose partner is not dispatched yet: a = position in its own list, b = current position. */
    public static class d_2 {
        public int a, b;
        public boolean c;

        public d_2(int posInOwnerList, int currentPos, boolean removal) {
            a = posInOwnerList;
            b = currentPos;
            c = removal;
        }
    }

    /** The diff result: snakes and the per-item flags that the dispatch loop reads. */
    public static class c_2 {
        static final int UNCHANGED = 1, CHANGED = 2, MOVED_CHANGED = 4, MOVED = 8, POSTPONED = 16, SHIFT = 5;

        public final List<f> a;
        public final int[] b;
        public final int[] c;
        public final int e, f;
        public final boolean g;
        public final Callback h;

        public c_2(Callback callback, List<f> snakes, int[] forward, int[] backward, boolean detectMoves) {
            h = callback;
            e = callback.getOldListSize();
            f = callback.getNewListSize();
            g = detectMoves;
            b = new int[e];
            c = new int[f];
            a = new ArrayList<>(snakes);
            // The dispatch starts at the list ends and stops at the first snake, so one at 0,0 must lead.
            if (a.isEmpty() || a.get(0).a != 0 || a.get(0).b != 0) {
                a.add(0, new f());
            }
            for (f s : a) {
                for (int i = 0; i < s.c; i++) {
                    int x = s.a + i, y = s.b + i;
                    int flag = callback.areContentsTheSame(x, y) ? UNCHANGED : CHANGED;
                    b[x] = (y << SHIFT) | flag;
                    c[y] = (x << SHIFT) | flag;
                }
            }
            if (detectMoves) {
                findMoves();
            }
        }

        /**
         * Pairs removed with inserted items that are the same item. The dispatch visits the gaps
         * after each snake from the last to the first, the old items of a gap before its new ones,
         * so the end visited first is postponed (16) and the other one moves (4 or 8).
         */
        private void findMoves() {
            int[] oldGap = gaps(b.length, true);
            int[] newGap = gaps(c.length, false);
            for (int x = 0; x < e; x++) {
                if (b[x] != 0) {
                    continue;
                }
                for (int y = 0; y < f; y++) {
                    if (c[y] != 0 || !h.areItemsTheSame(x, y)) {
                        continue;
                    }
                    int move = h.areContentsTheSame(x, y) ? MOVED : MOVED_CHANGED;
                    boolean oldFirst = oldGap[x] >= newGap[y];
                    b[x] = (y << SHIFT) | (oldFirst ? POSTPONED : move);
                    c[y] = (x << SHIFT) | (oldFirst ? move : POSTPONED);
                    break;
                }
            }
        }

        /** For each position outside the snakes, the index of the snake that its gap follows. */
        private int[] gaps(int size, boolean old) {
            int[] gap = new int[size];
            for (int i = 0; i < a.size(); i++) {
                f s = a.get(i);
                int from = (old ? s.a : s.b) + s.c;
                int to = i + 1 < a.size() ? (old ? a.get(i + 1).a : a.get(i + 1).b) : size;
                for (int p = from; p < to; p++) {
                    gap[p] = i;
                }
            }
            return gap;
        }

        /**
         * Takes the postponed update of that position and kind out of the list. The ones added
         * after it lie between it and the move's other end, and shift by the move.
         */
        public static d_2 b(List<d_2> updates, int pos, boolean removal) {
            for (int i = 0; i < updates.size(); i++) {
                d_2 update = updates.get(i);
                if (update.a == pos && update.c == removal) {
                    updates.remove(i);
                    for (int j = i; j < updates.size(); j++) {
                        updates.get(j).b += removal ? 1 : -1;
                    }
                    return update;
                }
            }
            throw new IllegalStateException("no postponed " + (removal ? "removal" : "insertion") + " at " + pos);
        }
    }
}
