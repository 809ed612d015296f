// Stand-in for AndroidX ListUpdateCallback (shortened name o): receives the updates of a list.
package b.q.b;

public interface o {
    /** Removed count items at pos. */
    void a(int pos, int count);

    /** Moved one item from one position to another. */
    void b(int from, int to);

    /** Inserted count items at pos. */
    void c(int pos, int count);

    /** Changed count items at pos. */
    void d(int pos, int count, Object payload);
}
