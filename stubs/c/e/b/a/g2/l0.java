// Stand-in for ExoPlayer's TrackGroupArray (shortened name g2.l0): passed to listeners, holds
// nothing.
package c.e.b.a.g2;

public class l0 {
}
