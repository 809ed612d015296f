// Stand-in for ExoPlayer's TrackSelectionArray (shortened name i2.l): passed to listeners, holds
// nothing.
package c.e.b.a.i2;

public class l {
}
