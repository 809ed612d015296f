// Stand-in for ExoPlayer's DefaultLoadControl (shortened name l0): buffering policy; the
// platform player buffers on its own, so this holds nothing.
package c.e.b.a;

public class l0 {
}
