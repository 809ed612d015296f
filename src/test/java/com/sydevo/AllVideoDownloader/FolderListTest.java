/*
 * Robolectric tests that drive the video-folder flow end to end. They insert videos through the
 * test content resolver, click Start_Screen through to FolderList_Activity, and check the grid,
 * video list, menus, back navigation and refresh by the text shown and the intents started.
 * diffRules and pullToRefresh replay the folder adapter's change notifications onto a list of row
 * markers to prove that those notifications turn the old rows into the new ones. The only state
 * shared between calls is the seen list, which each reload clears first.
 */
package com.sydevo.AllVideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.media.player.model.*;
import com.sydevo.AllVideoDownloader.Player_Activity.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest {
    static final Uri U = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * A base date_modified value that the tests offset by whole days (86400 seconds) to order
     * videos.
     */
    static final long DAY = 1710072000;
    /**
     * Row markers: the old rows' keys, then edited by the observer that watch registers.
     */
    List<String> seen = new ArrayList<>();

    static ContentResolver cr() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Inserts one video row, adding a trailing slash to relative_path; the returned Uri lets a
     * test delete that row later.
     */
    static Uri add(String bucket, String dir, String name, long size, long date, String duration) {
        ContentValues v = new ContentValues();
        v.put("relative_path", dir + "/");
        v.put("_display_name", name);
        v.put("_size", size);
        v.put("date_modified", date);
        v.put("duration", duration);
        v.put("bucket_id", bucket);
        return cr().insert(U, v);
    }

    static Uri add(String bucket, String dir) {
        return add(bucket, dir, "v.mp4", 1, 1, "0");
    }

    /**
     * Fails unless the last started activity is screen, then builds and fully starts it from that
     * same intent, so the extras reach it as they would in the app.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    static FolderList_Activity folders() {
        Start_Screen s = Robolectric.buildActivity(Start_Screen.class).setup().get();
        s.findViewById(R.id.videos).performClick();
        return next(s, FolderList_Activity.class);
    }

    /**
     * Depth-first text of every TextView under v, each followed by a bar; a cell showing Movies
     * and 2 videos gives Movies|2 videos|.
     */
    static String texts(View v) {
        String t = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) t += texts(((ViewGroup) v).getChildAt(i));
        return t;
    }

    static void menu(Activity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
    }

    /**
     * Including name and count in the key makes any content change show up as a different key.
     */
    static String key(FolderInfo f) {
        return f.bucketId + f.name + f.count;
    }

    void watch(FolderList_Activity a) {
        a.folderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Changed rows become ~, inserts add +, removals drop entries and a move relocates one
            // entry, so applying every notification to the old keys must produce the new layout.
            public void onItemRangeChanged(int p, int c, Object o) { while (c-- > 0) seen.set(p + c, "~"); }
            public void onItemRangeInserted(int p, int c) { while (c-- > 0) seen.add(p, "+"); }
            public void onItemRangeRemoved(int p, int c) { while (c-- > 0) seen.remove(p); }
            public void onItemRangeMoved(int f, int t, int c) { seen.add(t, seen.remove(f)); }
        });
    }

    /**
     * Snapshots the adapter's rows as keys and runs pull. It then expects each new folder as + if
     * its bucket is new, its old key if unchanged, or ~ if changed. The adapter list is read right
     * after pull, so pull must update it before returning.
     */
    void reload(FolderList_Activity a, Runnable pull) {
        List<FolderInfo> old = new ArrayList<>(a.folderAdapter.folders);
        seen.clear();
        for (FolderInfo f : old) seen.add(key(f));
        pull.run();
        List<String> want = new ArrayList<>();
        for (FolderInfo n : a.folderAdapter.folders) {
            String w = "+";
            for (FolderInfo o : old) if (o.bucketId.equals(n.bucketId)) w = key(o).equals(key(n)) ? key(n) : "~";
            want.add(w);
        }
        assertEquals(want, seen);
    }

    void step(FolderList_Activity a, String... buckets) {
        // Deletes every video row, so each step starts from an empty collection.
        Cursor c = cr().query(U, new String[] {"_id"}, null, null, null);
        while (c.moveToNext()) cr().delete(ContentUris.withAppendedId(U, c.getLong(0)), null, null);
        c.close();
        // One video per character, in a bucket named by the first character: "cc" gives bucket c
        // with 2 videos. All rows use Movies, so only counts and order differ.
        for (String b : buckets) for (char ch : b.toCharArray()) add(b.substring(0, 1), "Movies");
        reload(a, a::reloadFolders);
    }

    // One grid cell per bucket, name and count; a tap opens that folder.
    @Test
    public void folderGrid() {
        add("1", "Movies");
        add("2", "DCIM");
        add("1", "Movies");
        FolderList_Activity a = folders();
        assertEquals(3, a.recyclerView.getNumColumns());
        // Rows in buckets 1, 2, 1 group into two cells, with bucket 1 (2 videos) first because it
        // appears first.
        assertEquals("Movies|2 videos|DCIM|1 videos|", texts(a.recyclerView));
        a.recyclerView.getChildAt(1).performClick();
        VideoList_Activity v = next(a, VideoList_Activity.class);
        // Tapping the second cell must pass bucket id 2 and the name DCIM through the intent
        // extras.
        assertEquals("2", v.folderId);
        assertEquals("DCIM", v.getTitle());
    }

    // A pull reloads, notifies the changed and new folders, and stops.
    @Test
    public void pullToRefresh() {
        add("1", "Movies");
        Uri gone = add("2", "DCIM");
        FolderList_Activity a = folders();
        watch(a);
        // Between loads bucket 1 grows to 2 videos, bucket 2 loses its only video and bucket 3
        // appears, so the expected markers are ~ then +.
        add("1", "Movies");
        cr().delete(gone, null, null);
        add("3", "Pictures");
        reload(a, () -> {
            // Each pair is an action and a y value: DOWN at 10, MOVE to 400, UP at 400, which
            // makes a downward drag at x 10 on the refresh layout.
            for (int[] e : new int[][] {{0, 10}, {2, 400}, {1, 400}}) a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        });
        // The refresh indicator must be off once the reload has finished.
        assertFalse(a.refreshLayout.isRefreshing());
        // Idling the main looper lets the grid lay out the new rows before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Movies|2 videos|Pictures|1 videos|", texts(a.recyclerView));
    }

    // Menu intents, the toast when no market app, Up and back to Start_Screen.
    @Test
    public void menuAndBack() {
        FolderList_Activity a = folders();
        menu(a, R.id.qua);
        next(a, Equalizer_Activity.class);
        menu(a, R.id.ic_rate);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        menu(a, R.id.ic_share);
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nSuper HD  Video player"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + a.getPackageName()));
        menu(a, R.id.ic_more);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", shadowOf(a).getNextStartedActivity().getDataString());
        // From here on, intents that no activity resolves fail to start, so rate must fall back to
        // a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(a, R.id.ic_rate);
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
        menu(a, android.R.id.home);
        FolderList_Activity b = folders();
        b.onBackPressed();
        for (Activity x : new Activity[] {a, b}) {
            // Up and back must both start Start_Screen with only FLAG_ACTIVITY_NEW_TASK set and
            // finish the folder screen.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(x).peekNextStartedActivity().getFlags());
            next(x, Start_Screen.class);
            assertTrue(x.isFinishing());
        }
    }

    // The folder's videos newest first with size, date, duration; a tap plays from that row.
    @Test
    public void videoList() {
        add("1", "Movies", "a.mp4", 1500000, DAY, "3725000");
        add("2", "DCIM");
        // c.mp4 is one day newer, so it must be listed first.
        add("1", "Movies", "c.mp4", 1000, DAY + 86400, "65000");
        FolderList_Activity f = folders();
        f.recyclerView.getChildAt(0).performClick();
        VideoList_Activity v = next(f, VideoList_Activity.class);
        // Sizes are divided by 1024 and cut to two decimals: 1000 bytes is 0.9766, shown as 0.97
        // KB, and 1500000 is 1.4305 MB. 3725000 ms is 1 h 2 min 5 s; 65000 ms is 1 min 5 s and
        // shows no hour part.
        assertEquals("c.mp4|0.97 KB|2024-03-11|01:05|a.mp4|1.43 MB|2024-03-10|01:02:05|", texts(v.recyclerView));
        v.recyclerView.getChildAt(1).performClick();
        Intent play = shadowOf(v).getNextStartedActivity();
        assertEquals(VideoPlayer_Activity.class.getName(), play.getComponent().getClassName());
        // This is the second row of the sorted list, so position 1 refers to a.mp4.
        assertEquals(1, play.getIntExtra("position", -1));
        assertSame(v.videos, play.getSerializableExtra("list"));
        v.onBackPressed();
        assertTrue(v.isFinishing());
    }

    // Notifications applied to the old rows keep same ones, mark changed "~" and new "+".
    @Test
    public void diffRules() {
        FolderList_Activity a = folders();
        watch(a);
        // The steps cover a plain load, a reorder, count changes, inserts at both ends, removals,
        // mixed moves and finally an empty collection.
        step(a, "a", "b", "c");
        step(a, "c", "a", "b");
        step(a, "cc", "a", "bb");
        step(a, "x", "cc", "a", "bb", "y");
        step(a, "cc", "a", "bb");
        step(a, "a", "bb", "ccc");
        step(a, "d", "e", "f", "g", "a", "bb", "ccc");
        step(a, "a", "ccc", "bb", "d", "e", "f", "g");
        step(a, "d", "e", "f", "g", "a", "bb", "ccc");
        // With no buckets, every old row must be removed, leaving seen empty.
        step(a);
    }

    // KB/MB/GB bounds; durations with hours, missing, not a number, under a minute.
    @Test
    public void sizeAndDuration() {
        String[] d = {"3600000", null, "abc", "59999"};
        // Sizes at the edges: one byte under 1 MB, exactly 1 MB, exactly 1 GB, and zero.
        long[] s = {1048575, 1048576, 1073741824, 0};
        // DAY - i keeps the insertion order newest first, so the results line up with the arrays.
        for (int i = 0; i < 4; i++) add("1", "Movies", "v.mp4", s[i], DAY - i, d[i]);
        // Built directly with the extras that FolderAdapter would pass.
        VideoList_Activity v = Robolectric.buildActivity(VideoList_Activity.class,
                new Intent().putExtra("id", "1").putExtra("name", "Movies")).setup().get();
        String got = "";
        for (VideoInfo x : v.videos) got += x.size + " " + x.duration + "|";
        // 1048575 bytes is 1023.999 KB, cut to 1023.99; null and non-numeric durations give an
        // empty string; 59999 ms is cut to 59 s, shown as 00:59.
        assertEquals("1023.99 KB 01:00:00|1 MB |1 GB |0 KB 00:59|", got);
    }
}
