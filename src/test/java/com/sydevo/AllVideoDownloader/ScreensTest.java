/*
 * Opens every screen once against a single seeded video to show each inflates with the project's
 * layouts and reads the MediaStore row. The VideoList_Activity result feeds the player and the
 * floating service: its first entry's path is registered with ShadowMediaPlayer and its list is
 * passed on as their extras.
 */
package com.sydevo.AllVideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.WindowManager;

import app.media.player.model.VideoInfo;

import com.sydevo.AllVideoDownloader.Player_Activity.Equalizer_Activity;
import com.sydevo.AllVideoDownloader.Player_Activity.FolderList_Activity;
import com.sydevo.AllVideoDownloader.Player_Activity.VideoList_Activity;
import com.sydevo.AllVideoDownloader.Player_Activity.VideoPlayer_Activity;
import com.sydevo.AllVideoDownloader.Services.Floating_service;
import com.sydevo.AllVideoDownloader.Videogallary.ImageDisplay;
import com.sydevo.AllVideoDownloader.Videogallary.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/** Each screen opens with the project's own layouts, and the popup service starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setClass points intent at screen while keeping the extras already put on it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void everyScreenOpens() {
        // One row in bucket "7", named Movies and 5 s long; the folder list must show one folder
        // and the video list for id 7 must find a.mp4.
        ContentValues video = new ContentValues();
        video.put("relative_path", "Movies/");
        video.put("_display_name", "a.mp4");
        video.put("_size", 1000);
        video.put("date_modified", 1);
        video.put("duration", 5000);
        video.put("bucket_id", "7");
        video.put("bucket_display_name", "Movies");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);

        assertEquals(1, open(FolderList_Activity.class, new Intent()).folderAdapter.getItemCount());
        VideoList_Activity list = open(VideoList_Activity.class, new Intent().putExtra("id", "7").putExtra("name", "Movies"));
        assertEquals("a.mp4", list.videos.get(0).name);
        assertNotNull(open(Equalizer_Activity.class, new Intent()).getFragmentManager().findFragmentByTag("eq"));
        assertNotNull(open(MainActivity.class, new Intent()).findViewById(R.id.folderRecycler));
        assertNotNull(open(ImageDisplay.class, new Intent().putExtra("folderPath", "/sdcard/DCIM/").putExtra("folderName", "DCIM")).recyclerView);

        // The path comes from the list screen, not the test, so registering it proves the same row
        // reached the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(list.videos.get(0).path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A fresh ArrayList of the list screen's videos, passed to both the player and the
        // service.
        ArrayList<VideoInfo> videos = new ArrayList<>(list.videos);
        VideoPlayer_Activity player = open(VideoPlayer_Activity.class, new Intent().putExtra("list", videos).putExtra("position", 0));
        assertEquals("a.mp4", player.titleView.getText().toString());

        Floating_service service = Robolectric.buildService(Floating_service.class,
                new Intent().putExtra("list", videos).putExtra("position", 0).putExtra("current", 0L)).create().startCommand(0, 1).get();
        assertTrue(service.popupView.isAttachedToWindow());
        // The service's media object must be a plain MediaPlayer, not a subclass.
        assertEquals(MediaPlayer.class, service.player.d.media.getClass());
    }
}
