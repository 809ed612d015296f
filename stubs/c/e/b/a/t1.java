// Stand-in for ExoPlayer's SimpleExoPlayer (shortened name t1): the player the app drives. It
// hands the playing to d (p0), which owns an android.media.MediaPlayer; the other fields are the
// helpers that the app's inlined release touches.
package c.e.b.a;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import c.e.b.a.g2.p;
import c.e.b.a.y1.v0;

import java.util.ArrayList;
import java.util.List;

public class t1 implements k1 {
    /** Becoming-noisy watch (headphones unplugged); a(enabled) turns it on or off. */
    public static final class Noisy {
        public boolean enabled;

        public void a(boolean on) {
            enabled = on;
        }
    }

    /** Wake or wifi lock keeper: d says whether one is wanted, a() applies it. */
    public static final class Lock {
        public boolean d, held;

        public void a() {
            held = d;
        }
    }

    /** Audio focus keeper: c_4 is the player it reports to, a() gives focus up. */
    public static final class Focus {
        public Object c_4;
        public boolean held;

        public void a() {
            held = false;
        }
    }

    public final p0 d;
    public final v0 k = new v0();
    /** Audio session id of the platform player. */
    public int z;
    /** Session-keeping audio track (unused here: stays null). */
    public AudioTrack r;
    public final Noisy l_2 = new Noisy();
    public final u1 n_2;
    public final Lock o_2 = new Lock(), p = new Lock();
    public final Focus m = new Focus();
    /** Surface made by the player itself (none here), t: owned by it, so released with it. */
    public Surface s;
    public boolean t, I;
    public List<Object> D = new ArrayList<>();
    private final Looper looper = Looper.myLooper();
    private SurfaceHolder holder;
    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder h) {
            d.setDisplay(h);
        }

        @Override
        public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder h) {
            d.setDisplay(null);
        }
    };

    public t1(Context context) {
        d = new p0(context, k);
        z = d.media.getAudioSessionId();
        n_2 = new u1(context);
        m.c_4 = this;
    }

    /** Prepares source as the one item. */
    public void i(p source) {
        d.load(source);
    }

    /** Plays source as item index; listeners hear g(0) if the index changed. */
    public void playItem(int index, p source) {
        d.playItem(index, source);
    }

    @Override
    public void Q(boolean playWhenReady) {
        d.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void b(long positionMs) {
        d.seekTo(positionMs);
    }

    @Override
    public void r(boolean reset) {
        d.stop();
    }

    /** Frees the player for good: its helpers and the platform player. A second call does nothing. */
    public void release() {
        l_2.a(false);
        o_2.d = false;
        o_2.a();
        p.d = false;
        p.a();
        m.a();
        d.g.release();
        j();
    }

    /** Repeat mode: 0 off, 1 the one item. */
    @Override
    public void d0(int repeatMode) {
        d.setRepeatMode(repeatMode);
    }

    @Override
    public void f0(k1.a_2 listener) {
        d.h.add(listener);
    }

    /** The current item index. */
    @Override
    public int p0() {
        return d.getIndex();
    }

    @Override
    public long getCurrentPosition() {
        return d.getCurrentPosition();
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int getPlaybackState() {
        return d.x.e;
    }

    /** Warns when called off the thread that built the player. */
    public void t() {
        if (looper != null && Looper.myLooper() != looper) {
            Log.w("Player", "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    /** Shows the video on holder's surface (null: none). */
    public void setVideoHolder(SurfaceHolder newHolder) {
        if (holder != null) {
            holder.removeCallback(callback);
            d.setDisplay(null);
        }
        holder = newHolder;
        if (newHolder != null) {
            newHolder.addCallback(callback);
            Surface surface = newHolder.getSurface();
            if (surface != null && surface.isValid()) {
                d.setDisplay(newHolder);
            }
        }
    }

    /** Detaches the video surface. */
    public void j() {
        if (holder != null) {
            holder.removeCallback(callback);
            holder = null;
        }
    }
}
