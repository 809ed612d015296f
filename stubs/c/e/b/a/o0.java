// Stand-in for ExoPlayer's ExoPlaybackException (shortened name o0): a playback error handed to
// listeners.
package c.e.b.a;

public class o0 extends Exception {
    public o0(String message, Throwable cause) {
        super(message, cause);
    }
}
