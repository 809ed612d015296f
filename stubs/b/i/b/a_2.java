// Stand-in for an AndroidX compat constant holder (shortened name a_2); the value is read, unused.
package b.i.b;

public class a_2 {
    public static int b;
}
