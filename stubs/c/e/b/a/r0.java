// Stand-in for ExoPlayer's internal player (shortened name r0): the playback thread j_2. Message 7
// sent through i stops and frees the platform MediaPlayer there, sets A and wakes anyone waiting
// on this object (the release waits up to w ms, timed by r.a()).
package c.e.b.a;

import android.media.MediaPlayer;
import android.os.HandlerThread;

import c.e.b.a.l2.HandlerWrapper;

public class r0 {
    /** Clock in ms for release timeouts (real time, also under test). */
    public static final class Clock {
        public long a() {
            return System.nanoTime() / 1_000_000L;
        }
    }

    /** True once the platform player is freed. */
    public boolean A;
    public final HandlerThread j_2;
    public final HandlerWrapper i;
    public final long w = 500;
    public final Clock r = new Clock();
    private final MediaPlayer media;

    public r0(MediaPlayer media) {
        this.media = media;
        j_2 = new HandlerThread("Playback");
        j_2.setDaemon(true);
        j_2.start();
        i = new HandlerWrapper(j_2.getLooper(), msg -> {
            if (msg.what == 7) {
                release();
            }
            return true;
        });
    }

    /** Stops and frees the platform player once; ends the playback thread. */
    public synchronized void release() {
        if (A) {
            return;
        }
        try {
            if (media.isPlaying()) {
                media.stop();
            }
        } catch (IllegalStateException ignored) {
            // released below anyway
        }
        media.release();
        A = true;
        notifyAll();
        j_2.quitSafely();
    }
}
