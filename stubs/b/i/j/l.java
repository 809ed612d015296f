// Stand-in for AndroidX's ViewCompat (shortened name l): its view id counter, read, unused.
package b.i.j;

import java.util.concurrent.atomic.AtomicInteger;

public class l {
    public static final AtomicInteger a = new AtomicInteger(1);
}
