// Stand-in for ExoPlayer's Timeline (shortened name v1): passed to listeners, holds nothing.
package c.e.b.a;

public class v1 {
}
