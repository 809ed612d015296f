/*
 * Covers the player's extra features: sharing through the file provider, the equalizer dialog, the
 * playlist bottom sheet, and handing playback to and from the floating popup service. videos
 * writes two small files, registers each with ShadowMediaPlayer as a 60-second clip, and fills
 * list, which is later compared with what the service receives. idle advances the main looper's
 * clock so posted work and playback time move forward; zero seconds just runs what is pending.
 * JUnit creates a new instance per test, so list starts empty every time.
 */
package com.sydevo.AllVideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import app.media.player.model.VideoInfo;
import c.b.a.a_2;
import c.e.b.a.t1;

import com.sydevo.AllVideoDownloader.Player_Activity.*;
import com.sydevo.AllVideoDownloader.Services.Floating_service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.ArrayList;

/** Share, equalizer, playlist sheet and the popup player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerExtrasTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<VideoInfo> list = new ArrayList<>();

    /**
     * Each file's bytes are its own name, so reading a shared URI back proves which file it points
     * to.
     */
    private Intent videos(Class<?> c, int position) throws IOException {
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            VideoInfo v = new VideoInfo();
            v.name = name;
            v.path = new File(app.getFilesDir(), name).getPath();
            Files.write(Paths.get(v.path), name.getBytes());
            // The shadow player needs registered media info to prepare these paths; 60000 ms is
            // each clip's length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.path), new ShadowMediaPlayer.MediaInfo(60000, 0));
            list.add(v);
        }
        return new Intent(app, c).putExtra("list", list).putExtra("position", position);
    }

    private VideoPlayer_Activity open(int position) throws IOException {
        return Robolectric.buildActivity(VideoPlayer_Activity.class, videos(VideoPlayer_Activity.class, position)).setup().get();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Checks the player's current source and that its position is within 50 ms of at.
     */
    private static void plays(String path, t1 player, long at) {
        assertEquals(DataSource.toDataSource(path), shadowOf(player.d.media).getDataSource());
        assertEquals(at, player.getCurrentPosition(), 50);
    }

    /**
     * Expects the dialog to carry session as its audio_session_id argument and to hold two views
     * per band plus one. Child 4 is expected to drive band 1: moving it from 0 to 700 must raise
     * that band's level by exactly 700, so progress maps linearly onto level.
     */
    private static a_2 bands(Activity a, int session) {
        a_2 eq = (a_2) a.getFragmentManager().findFragmentByTag("eq");
        assertEquals(session, eq.getArguments().getInt("audio_session_id"));
        ViewGroup root = (ViewGroup) eq.getView();
        assertEquals(eq.equalizer.getNumberOfBands() * 2 + 1, root.getChildCount());
        SeekBar bar = (SeekBar) root.getChildAt(4);
        bar.setProgress(0);
        short low = eq.equalizer.getBandLevel((short) 1);
        bar.setProgress(700);
        assertEquals(low + 700, eq.equalizer.getBandLevel((short) 1));
        return eq;
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws IOException {
        // Opens at index 1 so the shared file is b.mp4, not the first entry.
        VideoPlayer_Activity a = open(1);
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.sydevo.AllVideoDownloader.fileprovider", uri.getAuthority());
        assertEquals("b.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("b.mp4", new String(app.getContentResolver().openInputStream(uri).readAllBytes()));
        // After sharing, the test expects playback state 1 and the player closing.
        assertEquals(1, a.player.getPlaybackState());
        assertTrue(a.isFinishing());
    }

    @Test
    public void equalizerShowsOneLevelPerBand() throws IOException {
        VideoPlayer_Activity a = open(0);
        a.equalizerButton.performClick();
        // Zero seconds runs what the click posted without advancing playback.
        idle(0);
        // The dialog's session argument must match this nonzero value.
        assertNotEquals(0, a.player.z);
        a_2 eq = bands(a, a.player.z);
        assertTrue(eq.getDialog().isShowing());
        assertEquals(a.getColor(R.color.primaryColor), ((ColorDrawable) eq.getView().getBackground()).getColor());
    }

    @Test
    public void noSoundWithoutSessionAndGlobalMixFromTheMenu() throws IOException {
        // Every media player created from here reports session 0, which the equalizer button must
        // refuse with a toast.
        ShadowMediaPlayer.setCreateListener((mp, s) -> mp.setAudioSessionId(0));
        VideoPlayer_Activity a = open(0);
        a.equalizerButton.performClick();
        idle(0);
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        assertNull(a.getFragmentManager().findFragmentByTag("eq"));
        FolderList_Activity f = Robolectric.buildActivity(FolderList_Activity.class).setup().get();
        // The menu item qua on the folder list starts the equalizer screen; that intent is
        // replayed to build it, and its bands are checked against session 0.
        shadowOf(f).clickMenuItem(R.id.qua);
        bands(Robolectric.buildActivity(Equalizer_Activity.class, shadowOf(f).getNextStartedActivity()).setup().get(), 0);
    }

    @Test
    public void playlistRowPlaysThatVideo() throws IOException {
        VideoPlayer_Activity a = open(0);
        // Opens the playlist sheet, where row 1 of r1 is b.mp4.
        a.findViewById(R.id.text).performClick();
        idle(0);
        assertTrue(a.bottomSheet.isShowing());
        ViewGroup rows = a.bottomSheet.findViewById(R.id.r1);
        assertEquals("b.mp4", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(1, a.currentIndex);
        assertEquals("b.mp4", a.titleView.getText().toString());
        assertFalse(a.bottomSheet.isShowing());
        // The chosen video starts from 0, not from the old position.
        plays(list.get(1).path, a.player, 0);
    }

    @Test
    public void popupStartsTheFloatingPlayer() throws IOException {
        // Overlay permission is granted up front so the popup button starts the service directly.
        ShadowSettings.setCanDrawOverlays(true);
        VideoPlayer_Activity a = open(1);
        // Three seconds of playback become the current extra, 3000 ms within 50 ms.
        idle(3);
        a.popupButton.performClick();
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(Floating_service.class.getName(), s.getComponent().getClassName());
        assertEquals(list, s.getSerializableExtra("list"));
        assertEquals(1, s.getIntExtra("position", 0));
        assertEquals(3000, s.getLongExtra("current", 0), 50);
        assertTrue(a.isFinishing());
    }

    @Test
    public void overlayRefusedThenGranted() throws IOException {
        // Overlays are not allowed by default, so the button must ask first.
        VideoPlayer_Activity a = open(0);
        a.popupButton.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        // Request code 2084 ties the settings round trip to the activity's result handling.
        assertEquals(2084, ask.requestCode);
        // Cancelling while still refused starts no service and shows the Need Permissions dialog
        // instead of closing.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(a.isFinishing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(d).getTitle().toString());
        // The dialog's button -1 asks again with the same request code.
        d.getButton(-1).performClick();
        idle(0);
        ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2084, ask.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        // The result is still cancelled; the service starts because the permission check now
        // passes, so the outcome follows the setting, not the result code.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void floatingPlayerReturnsToFullScreen() throws IOException {
        // current 4000 is where the popup must resume b.mp4.
        Intent i = videos(Floating_service.class, 1).putExtra("current", 4000L);
        ServiceController<Floating_service> c = Robolectric.buildService(Floating_service.class, i).create();
        Floating_service f = c.get();
        // START_REDELIVER_INTENT lets the system restart the service with the same list and
        // position.
        assertEquals(Service.START_REDELIVER_INTENT, f.onStartCommand(i, 0, 1));
        idle(0);
        plays(list.get(1).path, f.player, 4000);
        // The full-screen button stops the service and starts the player activity; destroying the
        // service must release its player before the activity resumes at the same 4000 ms.
        f.popupView.findViewById(R.id.full).performClick();
        assertTrue(shadowOf(f).isStoppedBySelf());
        c.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(f.player.d.media).getState());
        VideoPlayer_Activity a = Robolectric.buildActivity(VideoPlayer_Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(0);
        plays(list.get(1).path, a.player, 4000);
    }

    /**
     * Two separate drags, (+30, -20) then (-10, +20), add up to (+20, 0), and the window is
     * expected at x 20, y 100, so each drag moves by its own offset from its own down point.
     */
    @Test
    public void popupDragsTwiceThenCloses() throws IOException {
        ServiceController<Floating_service> c = Robolectric.buildService(Floating_service.class, videos(Floating_service.class, 0)).create().startCommand(0, 1);
        Floating_service f = c.get();
        View v = f.popupView.findViewById(R.id.player_view);
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_MOVE, 130, 80);
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        touch(v, MotionEvent.ACTION_MOVE, -10, 20);
        WindowManager.LayoutParams p = f.popupView.getViewRootImpl().mWindowAttributes;
        assertEquals(20, p.x);
        assertEquals(100, p.y);
        // Closing only stops the service; playback keeps going until destroy, which detaches the
        // popup and stops the player.
        f.popupView.findViewById(R.id.close).performClick();
        assertTrue(shadowOf(f).isStoppedBySelf());
        assertTrue(f.player.d.media.isPlaying());
        c.destroy();
        assertFalse(f.popupView.isAttachedToWindow());
        assertFalse(f.player.d.media.isPlaying());
    }
}
