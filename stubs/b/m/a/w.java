// Stand-in for AndroidX's fragment transition table (shortened name w); read, unused.
package b.m.a;

public class w {
    public static final int[] a = {};
}
