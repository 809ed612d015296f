// Stand-in for ExoPlayer's ExoPlayerImpl (shortened name p0): owns the platform MediaPlayer
// (field media) and does the playing; g is the playback thread that frees it, h the listener set,
// x the play state, m the analytics collector, o the meter it is registered with.
package c.e.b.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import c.e.b.a.g2.p;
import c.e.b.a.l2.HandlerWrapper;
import c.e.b.a.l2.n;
import c.e.b.a.y1.v0;

import java.util.ArrayList;
import java.util.List;

public class p0 {
    /** Keeps analytics listeners; b(listener) removes one. */
    public static final class Meter {
        private final List<Object> listeners = new ArrayList<>();

        public void add(Object listener) {
            listeners.add(listener);
        }

        public void b(Object listener) {
            listeners.remove(listener);
        }
    }

    public final MediaPlayer media = new MediaPlayer();
    public final r0 g = new r0(media);
    public final c.e.b.a.l2.m h = new c.e.b.a.l2.m();
    public final HandlerWrapper e = new HandlerWrapper(Looper.getMainLooper(), null);
    public v0 m;
    public final Meter o = new Meter();
    public g1 x = new g1(null, 1);
    private final Context context;
    private boolean playWhenReady;
    private int repeatMode, index;
    private long duration;
    private h1 params = new h1(1f, 1f);

    public p0(Context context, v0 analytics) {
        this.context = context;
        m = analytics;
        o.add(analytics);
        media.setOnCompletionListener(mp -> {
            if (!g.A && repeatMode != 1) {
                setState(4);
            }
        });
        media.setOnErrorListener((mp, what, extra) -> {
            fail(new o0("Platform player error " + what + "/" + extra, null));
            return true;
        });
    }

    public int getIndex() {
        return index;
    }

    public h1 getParams() {
        return params;
    }

    /** Opens the source and prepares it (synchronously); starts if play-when-ready. */
    public void load(p source) {
        if (g.A) {
            return;
        }
        x = x.a(source);
        try {
            media.reset();
            setState(2);
            Uri uri = source.a;
            String scheme = uri.getScheme();
            if (scheme == null) {
                media.setDataSource(uri.toString());
            } else if (scheme.equals("file")) {
                media.setDataSource(uri.getPath());
            } else if (scheme.equals("content") || scheme.equals("android.resource")) {
                media.setDataSource(context, uri);
            } else {
                media.setDataSource(uri.toString());
            }
            // Prepares synchronously on the calling thread, so states 2 and 3 are both reported
            // within this call; ExoPlayer prepares on its playback thread and reports ready later.
            media.prepare();
            // Only repeat mode 1 loops; in ExoPlayer repeat mode 2 (all) also repeats a single
            // item, but here that item ends in state 4.
            media.setLooping(repeatMode == 1);
            duration = Math.max(0, media.getDuration());
            if (playWhenReady) {
                start();
            }
            setState(3);
        } catch (Exception ex) {
            n.c("Player", "Cannot play " + source.a, ex);
            fail(new o0("Cannot play " + source.a, ex));
        }
    }

    /** Loads source as item index; listeners hear g(0) if the index changed. */
    public void playItem(int itemIndex, p source) {
        load(source);
        // Playing a source is an item transition, whatever index it had before.
        if (!g.A) {
            index = itemIndex;
            dispatch(1, l -> l.g(0));
        }
    }

    public void setPlayWhenReady(boolean play) {
        if (g.A) {
            return;
        }
        boolean changed = play != playWhenReady;
        playWhenReady = play;
        if (x.e == 3) {
            if (play) {
                start();
            } else if (media.isPlaying()) {
                media.pause();
            }
        }
        if (changed) {
            dispatch(5, l -> l.e(play, x.e));
        }
    }

    public void seekTo(long ms) {
        // Seeks are dropped unless the state is ready or ended; ExoPlayer also accepts a seek
        // while idle or buffering and keeps that position.
        if (g.A || (x.e != 3 && x.e != 4)) {
            return;
        }
        long to = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        media.seekTo((int) Math.min(to, Integer.MAX_VALUE));
        if (x.e == 4) {
            if (playWhenReady) {
                start();
            }
            setState(3);
        }
    }

    /** Stops playing; the source can be loaded again. */
    public void stop() {
        if (g.A || x.e == 1) {
            return;
        }
        try {
            media.stop();
        } catch (IllegalStateException ignored) {
            // already stopped
        }
        setState(1);
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        if (!g.A) {
            media.setLooping(mode == 1);
            dispatch(8, l -> l.d(mode));
        }
    }

    public long getCurrentPosition() {
        return g.A || (x.e != 3 && x.e != 4) ? 0 : media.getCurrentPosition();
    }

    /** Duration in ms, 0 when nothing is prepared. */
    public long getDuration() {
        return g.A || (x.e != 3 && x.e != 4) ? 0 : duration;
    }

    /** Sets speed and pitch; applied now if playing, else at the next start. */
    public void k(h1 newParams) {
        params = newParams;
        if (!g.A && x.e == 3 && playWhenReady) {
            applyParams();
        }
        dispatch(12, l -> l.J(newParams));
    }

    public void setDisplay(SurfaceHolder holder) {
        if (g.A) {
            return;
        }
        try {
            media.setDisplay(holder);
        } catch (RuntimeException ex) {
            n.c("Player", "Cannot use the surface", ex);
        }
    }

    private void start() {
        if (!media.isPlaying()) {
            media.start();
        }
        if (params.a != 1f || params.b != 1f) {
            applyParams();
        }
    }

    private void applyParams() {
        try {
            media.setPlaybackParams(new PlaybackParams().setSpeed(params.a).setPitch(params.b));
        } catch (RuntimeException ex) {
            n.c("Player", "Cannot set speed " + params.a, ex);
        }
    }

    private void setState(int state) {
        if (x.e != state) {
            x = x.g(state);
            dispatch(4, l -> l.e(playWhenReady, state));
        }
    }

    private void fail(o0 error) {
        if (!g.A) {
            setState(1);
            dispatch(10, l -> l.o(error));
        }
    }

    private void dispatch(int flag, c.e.b.a.l2.m.Event event) {
        h.b(flag, event);
        h.a();
    }
}
