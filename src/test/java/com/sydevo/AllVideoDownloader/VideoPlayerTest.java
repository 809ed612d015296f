/*
 * Exercises the full-screen player as the video list launches it: three ten-minute entries with
 * index 1 chosen and an optional start offset. Gestures go through touch and drag, which scale
 * fractions of the player view's size into pixels, so 0.9 is near the right edge and values past 1
 * land outside the view. Settings such as last_speed and last_brightness persist in the
 * SharedPreferences file prefs opens, and tests seed them before open so the next player starts
 * from them. Fields c and a are replaced on each open.
 */
package com.sydevo.AllVideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.media.player.model.VideoInfo;
import com.sydevo.AllVideoDownloader.Player_Activity.VideoPlayer_Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/** The full-screen player, opened as the video list opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private ActivityController<VideoPlayer_Activity> c;
    private VideoPlayer_Activity a;

    /**
     * Plays index 1 of v0, v1, v2, each 600000 ms; current is added only when above zero, so
     * open(0) also covers a missing extra.
     */
    void open(long current) {
        ArrayList<VideoInfo> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            VideoInfo v = new VideoInfo();
            v.name = "v" + i;
            v.path = "/sdcard/v" + i + ".mp4";
            list.add(v);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.path), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer_Activity.class).putExtra("list", list).putExtra("position", 1);
        c = Robolectric.buildActivity(VideoPlayer_Activity.class, current > 0 ? in.putExtra("current", current) : in).setup();
        a = c.get();
        // Runs work the activity posted to the main looper before any assertion.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String s(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Which drawable resource an ImageView was created from, for comparing icons.
     */
    static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.sydevo.AllVideoDownloader", 0);
    }

    void touch(int action, float x, float y) {
        a.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * a.playerView.getWidth(), y * a.playerView.getHeight(), 0));
    }

    /**
     * Sends events with codes 0, 2, 2, 1 from start to end, with a midpoint step and an idle
     * between the two moves. Reads the label after the last move while its box is still up,
     * returning null when its parent is not shown, e.g. while locked.
     */
    String drag(float x0, float y0, float x1, float y1, TextView v) {
        touch(0, x0, y0);
        touch(2, (x0 + x1) / 2, (y0 + y1) / 2);
        idle();
        touch(2, x1, y1);
        String shown = ((View) v.getParent()).isShown() ? s(v) : null;
        touch(1, x1, y1);
        idle();
        return shown;
    }

    /**
     * The current media object must hold video i and be started.
     */
    void plays(int i) {
        assertEquals(DataSource.toDataSource("/sdcard/v" + i + ".mp4"), shadowOf(a.player.d.media).getDataSource());
        assertEquals(State.STARTED, shadowOf(a.player.d.media).getState());
    }

    void bars(int visibility) {
        for (int id : new int[]{R.id.bottom_control, R.id.center_left_control, R.id.top_control, R.id.center_right_control})
            assertEquals(visibility, a.findViewById(id).getVisibility());
    }

    /**
     * Clicks id in the newest dialog and returns its dspeed text and the speed label, e.g. "110
     * 1.1X".
     */
    String step(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        return s(d.findViewById(R.id.dspeed)) + " " + s(a.speedLabel);
    }

    /**
     * Reads a private field by reflection, used to reach java.util.Timer's internal queue.
     */
    static Object field(Object o, Class<?> k, String name) throws Exception {
        Field f = k.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void playsTheChosenVideoFromTheGivenPosition() {
        open(60000);
        plays(1);
        assertEquals("v1", s(a.titleView));
        assertEquals("1.0X", s(a.speedLabel));
        assertEquals(60, a.player.getCurrentPosition() / 1000);
        // A bare file URI with no list extra also plays, titled with the file name including its
        // extension.
        a = Robolectric.buildActivity(VideoPlayer_Activity.class, new Intent(null, Uri.parse("file:///sdcard/v0.mp4"))).setup().get();
        plays(0);
        assertEquals("v0.mp4", s(a.titleView));
    }

    @Test
    public void dragsSetVolumeBrightnessAndPosition() {
        open(60000);
        // Stream 3 is set to 7 first so the volume drag starts from a known level.
        a.audioManager.setStreamVolume(3, 7, 0);
        // Dragging up half the height on the right reports 93% and leaves the level at 14.
        assertEquals("93%", drag(.9f, .8f, .9f, .3f, a.volumeText));
        assertEquals(14, a.audioManager.getStreamVolume(3));
        // On the left, a drag up 0.3 of the height reports 80% and sets window brightness to 0.8.
        assertEquals("80%", drag(.1f, .8f, .1f, .5f, a.brightnessText));
        assertEquals(.8f, a.getWindow().getAttributes().screenBrightness, 1e-3);
        // A horizontal drag of half the width from 60 s seeks +50 s, to 01:50 of 10:00.
        assertEquals("+50s", drag(.25f, .5f, .75f, .5f, a.fastForwardText));
        assertEquals("01:50/10:00", s(a.fastForwardTargetText) + s(a.fastForwardAllText));
        assertEquals(110, a.player.getCurrentPosition() / 1000);
        for (View box : new View[]{a.volumeBox, a.brightnessBox, a.fastForwardBox})
            assertEquals(View.GONE, box.getVisibility());
        // Reopening keeps brightness 0.8, so the value outlives the activity.
        open(0);
        assertEquals(.8f, a.getWindow().getAttributes().screenBrightness, 1e-3);
    }

    @Test
    public void lockFreezesDragsAndBackUntilUnlockedOrLeft() {
        open(60000);
        a.lockButton.performClick();
        // While locked, drags show no box and change nothing; volume stays at its starting 0.
        assertNull(drag(.9f, .8f, .9f, .3f, a.volumeText));
        assertNull(drag(.25f, .5f, .75f, .5f, a.fastForwardText));
        bars(View.INVISIBLE);
        assertEquals(View.VISIBLE, a.unlockButton.getVisibility());
        assertEquals(0, a.audioManager.getStreamVolume(3));
        // Back is ignored while locked.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.unlockButton.performClick();
        bars(View.VISIBLE);
        assertEquals(View.INVISIBLE, a.unlockButton.getVisibility());
        a.lockButton.performClick();
        // Pausing clears the lock and brings the bars back.
        c.pause();
        bars(View.VISIBLE);
    }

    @Test
    public void verticalDragsStayInBounds() {
        open(0);
        a.audioManager.setStreamVolume(3, 7, 0);
        // From 7, a full-height drag up caps at 100%, and a drag of twice the height down floors
        // at off with the muted icon.
        assertEquals("100%", drag(.9f, 1, .9f, 0, a.volumeText));
        assertEquals("off", drag(.9f, 0, .9f, 2, a.volumeText));
        assertEquals(R.drawable.iic_volume_off_white_36dp, res(a.volumeIcon));
        // With last_brightness -1 the same 0.3 drag still gives 80%; full-height drags then cap at
        // 100% and floor at 1%, not 0.
        prefs().edit().putFloat("last_brightness", -1).commit();
        open(0);
        assertEquals("80%", drag(.1f, .8f, .1f, .5f, a.brightnessText));
        assertEquals("100%", drag(.1f, 1, .1f, 0, a.brightnessText));
        assertEquals("1%", drag(.1f, 0, .1f, 1, a.brightnessText));
    }

    @Test
    public void seekStaysWithinTheVideo() {
        open(30000);
        // Half a width back from 30 s would be -50 s; the label shows the clamped -30s and the
        // target 00:00.
        assertEquals("-30s", drag(.75f, .5f, .25f, .5f, a.fastForwardText));
        assertEquals("00:00/", s(a.fastForwardTargetText));
        assertEquals(0, a.player.getCurrentPosition() / 1000);
        open(570000);
        // Two widths forward from 570 s stops at 10:00, the end.
        assertEquals("10:00/", drag(.2f, .5f, 2.2f, .5f, a.fastForwardTargetText));
        assertEquals(600, a.player.getCurrentPosition() / 1000);
        open(599500);
        // From 599.5 s a full-width drag shows no box and leaves the position in its 599th second.
        assertNull(drag(.2f, .5f, 1.2f, .5f, a.fastForwardText));
        assertEquals(599, a.player.getCurrentPosition() / 1000);
    }

    /**
     * Picks row i in the playlist sheet and checks it plays and is titled vi.
     */
    void row(int i) {
        a.findViewById(R.id.text).performClick();
        idle();
        ((ViewGroup) a.bottomSheet.findViewById(R.id.r1)).getChildAt(i).performClick();
        plays(i);
        assertEquals("v" + i, s(a.titleView));
    }

    @Test
    public void nextAndPrevWalkTheList() {
        // A stored speed of 2 must carry over to each newly created player.
        prefs().edit().putFloat("last_speed", 2).commit();
        open(0);
        MediaPlayer old = a.player.d.media;
        a.nextButton.performClick();
        plays(2);
        // Moving to the next entry releases the old media object.
        assertEquals(State.END, shadowOf(old).getState());
        assertEquals("v2", s(a.titleView));
        assertEquals(2, a.player.d.getParams().a, 0);
        row(0);
        // prev at index 0 stays on v0 and does not close.
        a.prevButton.performClick();
        plays(0);
        assertFalse(a.isFinishing());
        row(2);
        a.prevButton.performClick();
        plays(1);
        a.nextButton.performClick();
        // From v1, the first next reaches v2 and the second, past the end, finishes the activity.
        a.nextButton.performClick();
        assertTrue(a.isFinishing());
        c.destroy();
        assertEquals(State.END, shadowOf(a.player.d.media).getState());
    }

    @Test
    public void cropRotateAndRepeatButtons() {
        open(0);
        // Each row is the expected resize mode and crop icon after one more click; three clicks
        // cycle back to mode 0.
        for (int[] m : new int[][]{{3, R.drawable.hfit}, {4, R.drawable.jzoom}, {0, R.drawable.fffull}}) {
            a.cropButton.performClick();
            assertEquals(m[0], a.playerView.getResizeMode());
            assertEquals(m[1], res(a.cropButton));
        }
        // Rotate is clicked once in landscape and once in portrait; the requested orientation
        // follows the current configuration: 1 from landscape, 6 from portrait.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        a.rotateButton.performClick();
        assertEquals(1, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        a.rotateButton.performClick();
        assertEquals(6, a.getRequestedOrientation());
        // Repeat alternates two states; in the arepeatone state the media loops, next and prev
        // swap icons and stop being clickable.
        for (boolean one : new boolean[]{false, true, false}) {
            a.repeatButton.performClick();
            assertEquals(one ? R.drawable.arepeatone : R.drawable.arepeat, res(a.repeatButton));
            assertEquals(one ? R.drawable.next1 : R.drawable.nnext, res(a.nextButton));
            assertEquals(one ? R.drawable.previous1 : R.drawable.previous, res(a.prevButton));
            assertEquals(one, a.player.d.media.isLooping());
            assertEquals(!one, a.nextButton.isClickable());
            assertEquals(!one, a.prevButton.isClickable());
        }
    }

    @Test
    public void speedDialogStepsBy5Below100AndBy10Above() {
        open(0);
        a.speedLabel.performClick();
        // Above 100 the dialog steps by 10: 100 to 110, applied to the player and saved as
        // last_speed 1.1.
        assertEquals("110 1.1X", step(R.id.sup));
        assertEquals(1.1f, a.player.d.getParams().a, 0);
        assertEquals(1.1f, prefs().getFloat("last_speed", 0), 0);
        assertEquals("100 1.0X", step(R.id.sdown));
        // Below 100 it steps by 5: 100 to 95, and back up from 95 to 100, not 105.
        assertEquals("95 0.95X", step(R.id.sdown));
        assertEquals("100 1.0X", step(R.id.sup));
    }

    @Test
    public void speedStaysWithin25And400() {
        prefs().edit().putFloat("last_speed", 4).commit();
        open(0);
        // A stored 4.0 starts the player at 4.0X.
        assertEquals("4.0X", s(a.speedLabel));
        assertEquals(4, a.player.d.getParams().a, 0);
        a.speedLabel.performClick();
        // At 400 a step up stays at 400.
        assertEquals("400 4.0X", step(R.id.sup));
        // Only the stored value changes before the dialog reopens; stepping down then stays at 25.
        prefs().edit().putFloat("last_speed", .25f).commit();
        a.speedLabel.performClick();
        assertEquals("25 0.25X", step(R.id.sdown));
    }

    @Test
    public void hideTimerHidesControlsEachMinuteUntilClosed() throws Exception {
        open(0);
        // Reaches into java.util.Timer by reflection; the task at index 1 of its internal array is
        // the scheduled one, with a 60000 ms period.
        Object queue = field(a.hideTimer, Timer.class, "queue");
        TimerTask task = ((TimerTask[]) field(queue, queue.getClass(), "queue"))[1];
        assertEquals(60000L, field(task, TimerTask.class, "period"));
        // The task runs on a separate thread as the timer would; its effect lands only once the
        // main looper idles, so playerView stays activated until then.
        Thread timer = new Thread(task);
        timer.start();
        timer.join();
        assertTrue(a.playerView.isActivated());
        idle();
        assertFalse(a.playerView.isActivated());
        assertFalse(a.findViewById(R.id.bottom_control).isShown());
        // finish alone must cancel the timer, leaving its queue empty; the second open checks the
        // same through pause, stop and destroy.
        a.finish();
        assertEquals(0, field(queue, queue.getClass(), "size"));
        open(0);
        queue = field(a.hideTimer, Timer.class, "queue");
        c.pause().stop().destroy();
        assertEquals(0, field(queue, queue.getClass(), "size"));
    }

    @Test
    public void backReleasesThePlayerAndCloses() {
        open(0);
        MediaPlayer media = a.player.d.media;
        // The back button releases the media object before finishing.
        a.backButton.performClick();
        assertEquals(State.END, shadowOf(media).getState());
        assertTrue(a.isFinishing());
    }
}
