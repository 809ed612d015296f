// Stand-in for ExoPlayer's PlaybackParameters (shortened name h1): playback speed and pitch.
package c.e.b.a;

public class h1 {
    /** Speed (1 = normal) and pitch (1 = unchanged). */
    public final float a, b;

    public h1(float speed, float pitch) {
        a = speed;
        b = pitch;
    }
}
