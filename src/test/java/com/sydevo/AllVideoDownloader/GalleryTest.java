/*
 * Drives the picture gallery through Robolectric: pic seeds the emulated MediaStore with real PNG
 * files, gallery and next walk from the start screen into MainActivity and ImageDisplay, and tap
 * and touch feed raw touch events so list and pager gestures run as on a device. Each picture's
 * bitmap width doubles as its identity, so shown reads back which picture a view displays and the
 * tests compare widths instead of paths. The static field last is shared state rewritten by every
 * pic call. Helpers idle the main looper after each step because loading and transitions are
 * posted there.
 */
package com.sydevo.AllVideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.transition.Fade;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.allvideo.app.gallery.fragment.ImagePagerFragment;
import com.sydevo.AllVideoDownloader.Player_Activity.Start_Screen;
import com.sydevo.AllVideoDownloader.Videogallary.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.util.HashSet;

/** The gallery from the start screen: folders, a folder's pictures and the full-size pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Uri of the most recent pic insert; one test nulls a column on it after inserting all its
     * pictures.
     */
    static android.net.Uri last;

    /**
     * Inserts a row, then queries it back to learn the file path the provider assigned in its
     * _data column, and writes a width-by-8 PNG there so a decodable image exists. Returns that
     * folder with a trailing slash, e.g. ".../Trip/", the form ImageDisplay.folderPath is expected
     * to hold. bucket_id is derived from dir, so pictures sharing a dir share a bucket.
     */
    static String pic(String dir, int width) throws Exception {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("relative_path", dir);
        v.put("_display_name", "p.png");
        v.put("_size", 9);
        v.put("bucket_id", dir.hashCode());
        Cursor c = r.query(last = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v), null, null, null, null);
        c.moveToFirst();
        File f = new File(c.getString(c.getColumnIndex("_data")));
        // The provider only hands out a path; its folders must exist before the file can be
        // written.
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getParent() + "/";
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Fails unless from's latest started activity is screen, then launches screen with that exact
     * intent so its extras carry over.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, i).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity gallery() {
        Activity start = Robolectric.buildActivity(Start_Screen.class).setup().get();
        start.findViewById(R.id.gallery).performClick();
        return next(start, MainActivity.class);
    }

    /**
     * Event times 0, 20 and 40 ms make a short gesture; equal start and end points give a tap,
     * different ones a swipe.
     */
    static void touch(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /**
     * Taps 5 px inside child i's top-left corner by touching the list itself rather than calling
     * performClick, so the adapter's real touch handling decides what happens.
     */
    static void tap(RecyclerView r, int i) {
        View c = r.getChildAt(i);
        touch(r, c.getLeft() + 5, c.getTop() + 5, c.getLeft() + 5, c.getTop() + 5);
    }

    /**
     * Width of the bitmap an ImageView shows, i.e. the width pic gave that picture.
     */
    static int shown(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Name and count are joined so one assertion shows both, e.g. "Trip" + "3 pictures".
     */
    static void row(View row, String name, String count, int cover) {
        assertEquals(name + count, "" + ((TextView) row.findViewById(R.id.folderName)).getText()
                + ((TextView) row.findViewById(R.id.folderCount)).getText());
        assertEquals(cover, shown(row.findViewById(R.id.folderCover)));
    }

    /**
     * Seeds three pictures of widths 11, 12 and 13 in Trip/, then opens the first and only folder.
     */
    static ImageDisplay pictures() throws Exception {
        grant();
        for (int w = 11; w < 14; w++) pic("Trip/", w);
        MainActivity m = gallery();
        tap(m.folderRecycler, 0);
        return next(m, ImageDisplay.class);
    }

    /**
     * Opens the full-size pager on picture i, checks it fades in and out, and returns the pager's
     * view for swipes.
     */
    static View pager(ImageDisplay d, int i) {
        tap(d.recyclerView, i);
        ImagePagerFragment f = (ImagePagerFragment) d.getFragmentManager().findFragmentById(R.id.displayContainer);
        assertTrue(f.getEnterTransition() instanceof Fade && f.getExitTransition() instanceof Fade);
        return f.getView();
    }

    @Test
    public void folderShowsNameCountCoverAndTapOpensItsPictures() throws Exception {
        // The picture exists before permission is granted, so the empty view must show until the
        // permission result arrives.
        String dir = pic("Home/", 21);
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.VISIBLE, c.get().emptyView.getVisibility());
        grant();
        // Delivers a result of 0 for request code 1 by hand; only after this does the folder list
        // load.
        c.get().onRequestPermissionsResult(1, null, new int[]{0});
        idle();
        MainActivity m = c.get();
        // Counts are not singularised: one picture reads "1 pictures".
        row(m.folderRecycler.getChildAt(0), "Home", "1 pictures", 21);
        tap(m.folderRecycler, 0);
        ImageDisplay d = next(m, ImageDisplay.class);
        assertEquals(dir, d.folderPath);
        assertEquals("Home", d.getIntent().getStringExtra("folderName"));
    }

    @Test
    public void folderPicturesShowNewestFirst() throws Exception {
        ImageDisplay d = pictures();
        assertEquals("Trip", d.getTitle().toString());
        assertEquals(View.GONE, d.loader.getVisibility());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            View v = d.recyclerView.getChildAt(i);
            // Inserted as 11, 12, 13, so index 0 showing 13 means newest first.
            assertEquals(13 - i, shown(v));
            // Each picture needs its own transition name; a duplicate would make add return false.
            assertTrue(names.add(v.getTransitionName()));
        }
    }

    @Test
    public void pictureTapOpensPagerThatSwipesAndBackCloses() throws Exception {
        ImageDisplay d = pictures();
        View v = pager(d, 1);
        assertEquals(1, d.getFragmentManager().getBackStackEntryCount());
        // Index 1 of the newest-first list is width 12.
        assertEquals(12, shown(v));
        // A leftward swipe of 500 px moves on to the next item, width 11.
        touch(v, 600, 400, 100, 420);
        assertEquals(11, shown(v));
        // The first back pops the pager fragment off the back stack; only the second finishes the
        // activity.
        d.onBackPressed();
        assertFalse(d.isFinishing());
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    @Test
    public void foldersCountTheirPicturesAndShowTheLastReadAsCover() throws Exception {
        grant();
        // Widths 11 to 13 go to Trip/, 21 and 22 to Ho_e/, 31 to Home/, interleaved so insertion
        // order and folder order differ.
        for (int w : new int[]{11, 21, 12, 22, 13, 31}) pic(w > 30 ? "Home/" : w > 20 ? "Ho_e/" : "Trip/", w);
        ContentValues v = new ContentValues();
        // Nulls bucket_display_name on the last picture (31, in Home/); that folder's row must
        // still read "Home".
        v.putNull("bucket_display_name");
        RuntimeEnvironment.getApplication().getContentResolver().update(last, v, null, null);
        MainActivity m = gallery();
        RecyclerView r = m.folderRecycler;
        assertEquals(3, r.getCount());
        // Folders are listed Trip, Ho_e, Home, and each cover is its last-inserted picture: 13, 22
        // and 31.
        row(r.getChildAt(0), "Trip", "3 pictures", 13);
        row(r.getChildAt(1), "Ho_e", "2 pictures", 22);
        row(r.getChildAt(2), "Home", "1 pictures", 31);
        // Ho_e differs from Home only where an underscore stands, which SQL LIKE treats as any
        // single character; the listing must hold Ho_e's two pictures and not Home's 31.
        tap(r, 1);
        r = next(m, ImageDisplay.class).recyclerView;
        assertEquals(2, r.getCount());
        assertEquals(22, shown(r.getChildAt(0)));
        assertEquals(21, shown(r.getChildAt(1)));
    }

    @Test
    public void emptyGalleryShowsEmptyViewAndBackOrUpReturnToStart() {
        // Runs twice with no pictures and no grant: pass 0 leaves by back, pass 1 by the toolbar's
        // home item.
        for (int up = 0; up < 2; up++) {
            MainActivity m = gallery();
            assertEquals(1, shadowOf(m).getLastRequestedPermission().requestCode);
            assertEquals(View.VISIBLE, m.emptyView.getVisibility());
            assertNull(m.folderRecycler.getAdapter());
            if (up == 0) m.onBackPressed();
            else shadowOf(m).clickMenuItem(android.R.id.home);
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(Start_Screen.class.getName(), i.getComponent().getClassName());
            // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no others set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
            assertTrue(m.isFinishing());
        }
    }

    @Test
    public void pagerStaysWithinTheListAndIgnoresVerticalMoves() throws Exception {
        ImageDisplay d = pictures();
        View v = pager(d, 0);
        // Each row is x0, y0, x1, y1 and the expected width: a rightward swipe on the first
        // picture stays at 13, a mostly vertical move is ignored, two leftward swipes reach 12
        // then 11, and a third at the last picture stays at 11.
        int[][] moves = {{100, 400, 600, 400, 13}, {300, 100, 320, 700, 13}, {600, 400, 100, 400, 12},
                {600, 400, 100, 400, 11}, {600, 400, 100, 400, 11}};
        for (int[] s : moves) {
            touch(v, s[0], s[1], s[2], s[3]);
            assertEquals(s[4], shown(v));
        }
        // Two home presses, like the two back presses above, end with the activity finishing.
        for (int up = 0; up < 2; up++) shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
    }
}
