// Stand-in for ExoPlayer's DefaultTrackSelector (shortened name i2.f): the platform player picks
// its tracks, so this holds nothing.
package c.e.b.a.i2;

public class f {
}
