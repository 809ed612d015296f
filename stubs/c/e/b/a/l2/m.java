// Stand-in for ExoPlayer's ListenerSet (shortened name l2.m): player listeners and a queue of
// events; b(flag, event) queues, a() hands the queue to every listener, c() releases the set.
// Message 1 on its handler b.a (main looper) queues msg.obj, an Event, and flushes.
package c.e.b.a.l2;

import android.os.Looper;

import c.e.b.a.k1;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public class m {
    /** One event, told to one listener at a time. */
    public interface Event {
        void a(k1.a_2 listener);
    }

    public final HandlerWrapper b;
    private final CopyOnWriteArraySet<k1.a_2> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Event> queue = new ArrayDeque<>();
    private boolean flushing, released;

    public m() {
        b = new HandlerWrapper(Looper.getMainLooper(), msg -> {
            if (msg.what == 1 && msg.obj instanceof Event) {
                b(msg.arg1, (Event) msg.obj);
                a();
            }
            return true;
        });
    }

    public void add(k1.a_2 listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /** Queues an event; flag says which kind (kept for logs only). */
    public void b(int flag, Event event) {
        if (!released) {
            queue.add(event);
        }
    }

    /** Tells the queued events to every listener, in order. */
    public void a() {
        if (flushing) {
            return;
        }
        flushing = true;
        try {
            Event event;
            while ((event = queue.poll()) != null) {
                for (k1.a_2 l : listeners) {
                    event.a(l);
                }
            }
        } finally {
            flushing = false;
        }
    }

    /** Drops all listeners and queued events; later events are ignored. */
    public void c() {
        released = true;
        listeners.clear();
        queue.clear();
        b.a.removeCallbacksAndMessages(null);
    }
}
