/*
 * Launches the app the way a home screen would: resolves the package's single MAIN/LAUNCHER
 * activity, prints every visible text on it, renders its window to target/start_screen.png and
 * checks that the Videos and Gallery entries open their screens. Native graphics mode is needed so
 * that draw produces real pixels in the saved image.
 */
package com.sydevo.AllVideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.sydevo.AllVideoDownloader.Player_Activity.FolderList_Activity;
import com.sydevo.AllVideoDownloader.Videogallary.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/** Starts the app as its launcher does: prints the start screen's texts and saves it as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherShowsStartScreenAndOpensBothParts() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is allowed; the test launches whatever class the manifest
        // names rather than a fixed one.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, main).setup().get();

        View root = start.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Start screen " + launcher.getSimpleName() + " shows:" + texts);
        // Sized from the decor view as laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start_screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The collected texts are the failure message, so a missing label shows what the screen
        // did contain.
        assertTrue(texts.toString(), texts.indexOf("Videos") >= 0 && texts.indexOf("Gallery") >= 0);

        start.findViewById(R.id.videos).performClick();
        assertEquals(FolderList_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // A second launch from the same intent gives an untouched screen for the gallery click.
        Activity again = Robolectric.buildActivity(launcher, main).setup().get();
        again.findViewById(R.id.gallery).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first walk appending " [text]" for each TextView that is shown, which includes buttons
     * since they extend TextView. Children of every ViewGroup are visited, but isShown leaves out
     * those under a hidden parent.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
