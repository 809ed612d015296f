// Stand-in for ExoPlayer's Util (shortened name l2.c0): SDK level, device text, user agent.
package c.e.b.a.l2;

import android.content.Context;
import android.os.Build;

public final class c0 {
    /** The platform SDK level. */
    public static final int a = Build.VERSION.SDK_INT;
    /** Device, model, maker and SDK level, for logs. */
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;

    private c0() {
    }

    /** "app/version (Android release)". */
    public static String v(Context context, String app) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            version = "?";
        }
        return app + "/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
