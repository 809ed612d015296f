// Stand-in for AndroidX's ContextCompat (shortened name a_2): the permission check and its lock.
package b.i.c;

import android.content.Context;

public class a_2 {
    public static final Object a = new Object();

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
