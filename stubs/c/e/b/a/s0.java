// Stand-in for ExoPlayer's library info (shortened name s0): b names the player modules in use.
package c.e.b.a;

public final class s0 {
    public static String b = "platform-media-player";

    private s0() {
    }
}
