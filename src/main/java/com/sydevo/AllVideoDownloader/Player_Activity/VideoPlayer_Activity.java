/*
 * Runs a full-screen video player that plays either the URI the activity was opened with or one
 * entry of a serialized list, starting at the intent's "position" index. Next and prev replace the
 * player with a fresh instance for the new entry and hand it the same listener, playback
 * parameters and a rebuilt playlist adapter, so currentIndex, the title and the bottom-sheet
 * playlist stay in step. Drags on the player view pass through a GestureDetector: vertical drags
 * set music volume on the right half and window brightness on the left half, and horizontal drags
 * seek in proportion to the drag's share of the view width. Each drag measures from baselines
 * taken when it starts. The lock button hides the control groups and makes drags and back do
 * nothing until unlock or pause, while speed, brightness and the lock flag are saved in
 * AppPreferences.
 */
package com.sydevo.AllVideoDownloader.Player_Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.e;
import b.m.a.j;
import b.m.a.k;

import c.e.b.a.g1;
import c.e.b.a.g2.p;
import c.e.b.a.h1;
import c.e.b.a.i2.f;
import c.e.b.a.i2.l;
import c.e.b.a.j1;
import c.e.b.a.k1;
import c.e.b.a.l0;
import c.e.b.a.l2.c0;
import c.e.b.a.l2.m;
import c.e.b.a.l2.n;
import c.e.b.a.n0;
import c.e.b.a.o0;
import c.e.b.a.p0;
import c.e.b.a.q;
import c.e.b.a.r0;
import c.e.b.a.s0;
import c.e.b.a.t1;
import c.e.b.a.u1;
import c.e.b.a.v1;
import c.e.b.a.y0;
import c.e.b.a.y1.v;
import c.e.b.a.y1.v0;
import c.e.b.a.y1.w0;
import c.e.b.c.g.d_2;
import com.video.app.adapter.PlaylistAdapter;
import app.media.player.model.VideoInfo;
import com.video.app.player.PlayerTimerTask;
import com.video.app.prefs.AppPreferences;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sydevo.AllVideoDownloader.R;
import com.sydevo.AllVideoDownloader.Services.Floating_service;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Button clicks all arrive at onClick, which picks a branch by comparing the clicked view with the
 * stored button fields. Drags are handled by the inner GestureListener, which shares the baseline
 * fields below with the touch listener set up in onCreate.
 */
public class VideoPlayer_Activity extends e implements View.OnClickListener {

    public PlayerView playerView;
    public t1 player;
    public h1 playbackParams;
    public DisplayMetrics displayMetrics;
    public TextView titleView;
    public AudioManager audioManager;
    public ImageButton rotateButton, lockButton, unlockButton, cropButton, backButton, shareButton, popupButton, repeatButton, equalizerButton, nextButton, prevButton;
    public TextView speedLabel;
    public TextView volumeText, brightnessText, fastForwardText, fastForwardTargetText, fastForwardAllText, speedText;
    public int maxVolume;
    public ImageView volumeIcon;
    public float brightness;
    /**
     * -1 means no brightness drag is in progress; the first left-side vertical scroll fills it,
     * and lifting the finger puts it back to -1.
     */
    public float brightnessStart = -1;
    public LinearLayout brightnessBox, fastForwardBox, volumeBox;
    public WindowManager.LayoutParams windowAttributes;
    public List<VideoInfo> videoList, playlist;
    /**
     * currentIndex follows the item that is playing, while startPosition keeps the launch index
     * and is what minimizeToFloating hands on. resizeMode only takes the values 0, 3 and 4 that
     * the crop button cycles through.
     */
    public int screenWidth, listSize, currentIndex, startPosition, resizeMode = 0;
    /**
     * Speed in hundredths, so 125 stands for 1.25x; a new counter is made each time the speed
     * dialog opens.
     */
    public AtomicInteger speedCounter;
    public boolean isBuffering = false;
    /**
     * True while the controls are hidden; the vertical and horizontal drag branches and
     * onBackPressed check it and do nothing while it is set.
     */
    public Boolean isLocked = false;
    /**
     * volumeStart uses -1 in the same way as brightnessStart: it is read from AudioManager on the
     * first right-side vertical scroll and reset on finger lift.
     */
    public int seekOffset = 0, volumeStart = -1;
    /**
     * Playback position when the current drag began; every horizontal scroll event seeks relative
     * to it.
     */
    public long seekStart;
    public d_2 bottomSheet;
    public Timer hideTimer;
    public float savedSpeed;
    /**
     * Kept in a field so that each player built by next or prev can be given the same listener.
     */
    public k1.a_2 playerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window requests come before setContentView, because Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_player);

        playerView = findViewById(R.id.player_view);
        titleView = findViewById(R.id.title);
        rotateButton = findViewById(R.id.rotate);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        cropButton = findViewById(R.id.exo_crop);
        backButton = findViewById(R.id.back);
        shareButton = findViewById(R.id.share);
        TextView textLabel = findViewById(R.id.text);
        speedLabel = findViewById(R.id.pspeed);
        repeatButton = findViewById(R.id.repeat);
        popupButton = findViewById(R.id.popup);
        equalizerButton = findViewById(R.id.equalizer);
        nextButton = findViewById(R.id.next);
        prevButton = findViewById(R.id.prev);
        volumeIcon = findViewById(R.id.app_video_volume_icon);
        brightnessText = findViewById(R.id.app_video_brightness);
        fastForwardText = findViewById(R.id.app_video_fastForward);
        fastForwardAllText = findViewById(R.id.app_video_fastForward_all);
        fastForwardTargetText = findViewById(R.id.app_video_fastForward_target);
        volumeText = findViewById(R.id.app_video_volume);
        brightnessBox = findViewById(R.id.app_video_brightness_box);
        fastForwardBox = findViewById(R.id.app_video_fastForward_box);
        volumeBox = findViewById(R.id.app_video_volume_box);


        // Without a "position" extra the first entry, index 0, is used.
        currentIndex = getIntent().getIntExtra("position", 0);
        startPosition = currentIndex;

        // Null when the intent carries no "list" extra; the null checks below then fall back to
        // the intent's data URI.
        videoList = (List<VideoInfo>) getIntent().getSerializableExtra("list");
        // Both fields point at the same list object, so next and prev (which read playlist) and
        // share (which reads videoList) see the same entries.
        playlist = videoList;
        // listSize is fixed here, and the next-button bounds check uses it. Without a list, the
        // intent data is played alone.
        listSize = videoList == null ? 0 : videoList.size();

        // A player opened in portrait asks for sensor landscape at once; the rotate button can
        // switch back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // The last brightness from a drag, or 0.5 the first time, is applied to the window below.
        brightness = AppPreferences.getInstance(this).prefs.getFloat("last_brightness", 0.5f);
        Log.v("brightnessv", "" + brightness);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedSpeed = AppPreferences.getInstance(this).prefs.getFloat("last_speed", 1.0f);
        // getRealMetrics measures the full display, including the area taken by system bars.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics = new DisplayMetrics());
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // Left-side drags read their starting brightness back from these window attributes, so
        // they continue from the value restored here.
        windowAttributes = getWindow().getAttributes();
        windowAttributes.screenBrightness = brightness;
        getWindow().setAttributes(windowAttributes);

        // The same player and media-source construction is repeated for each next and prev.
        player = c.b.a.f.r(getApplicationContext(), new n0(getBaseContext()), new f(), new l0());

        p.b_2 mediaSourceFactory =
                new p.b_2(

                        new c.e.b.a.k2.q(getBaseContext(), c0.v(getBaseContext(), getBaseContext().getString(R.string.app_name))));
        mediaSourceFactory.b(new c.e.b.a.d2.f());

        // With no list the intent's data URI is played; otherwise the path of the list entry at
        // currentIndex is parsed as a URI.
        player.i(mediaSourceFactory.a(videoList == null ? getIntent().getData() : Uri.parse(videoList.get(currentIndex).path)));
        playerView.setPlayer(player);
        player.Q(true);
        player.b(getIntent().getLongExtra("current", 0));
        // The saved speed shown on the label is applied to the player too.
        playbackParams = new h1(savedSpeed, 1f);
        player.d.k(playbackParams);

        bottomSheet = new d_2(this);

        View playlistView = getLayoutInflater().inflate(R.layout.playlist_sheet, null);
        RecyclerView playlistRecycler = playlistView.findViewById(R.id.r1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        layoutManager.C1(0);
        playlistRecycler.setLayoutManager(layoutManager);
        playlistRecycler.getLayoutManager().M0(currentIndex);
        // An empty list stands in for a missing one, so the adapter never receives null.
        playlistRecycler.setAdapter(new PlaylistAdapter(this, videoList == null ? Collections.emptyList() : videoList, player));
        bottomSheet.setContentView(playlistView);
        // Tapping the "text" label opens the playlist sheet.
        textLabel.setOnClickListener(v -> bottomSheet.show());

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        speedLabel.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        equalizerButton.setOnClickListener(this);


        // A float formats with at least one decimal, so 1.0 shows as "1.0X" and 1.25 as "1.25X".
        speedLabel.setText(String.format("%sX", savedSpeed));

        // screenWidth stores the width in portrait and the height in landscape, and
        // onConfigurationChanged sizes the title from that stored value. For example, a
        // 1080-pixel-wide portrait screen gives a 154-pixel title, since 1080 / 7 = 154.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            screenWidth = displayMetrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth / 7;
            titleView.setLayoutParams(layoutParams);

        } else {
            screenWidth = displayMetrics.heightPixels;

            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth;
            titleView.setLayoutParams(layoutParams);
        }

        if (videoList != null) {
            titleView.setText(videoList.get(currentIndex).name);
        } else {
            String title = "";
            // A file URI is titled by its last path segment, and a content URI by its
            // "_display_name" column. Any other scheme, or a query with no rows, leaves the title
            // empty.
            String scheme = getIntent().getData().getScheme();
            if (scheme.equals("file")) {
                title = getIntent().getData().getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = getContentResolver().query(getIntent().getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    title = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            }
            titleView.setText(title);
        }


        // The listener is stored in playerListener as it is registered, so next and prev can pass
        // the same object to their new players.
        player.f0(playerListener = new k1.a_2() {
            @Override
            public void o(o0 error) {
                player.r(false);
            }

            @Override
            public void A(int state) {
                j1.i(this, state);
            }

            @Override
            public void B(boolean playWhenReady, int state) {
                j1.g(this, playWhenReady, state);
            }

            @Override
            public void E(c.e.b.a.g2.l0 trackGroups, l trackSelections) {
            }

            @Override
            public void I(boolean isLoading) {
            }

            @Override
            public void J(h1 playbackParameters) {
            }

            @Override
            public void K(k1 player, k1.b_2 events) {
                j1.a(this, player, events);
            }

            @Override
            public void O(boolean playWhenReady) {
                j1.b(this, playWhenReady);
            }

            @Override
            public void Q(boolean isShuffling) {
                j1.d(this, isShuffling);
            }

            @Override
            public void c() {
            }

            @Override
            public void d(int repeatMode) {
                j1.j(this, repeatMode);
            }

            @Override
            public void e(boolean playWhenReady, int playbackState) {
                // The condition reduces to playWhenReady alone, so isBuffering becomes its
                // negation whatever the state is.
                if ((playWhenReady && playbackState == 3) || (playWhenReady)) {
                    isBuffering = false;
                } else isBuffering = true;
            }

            @Override
            public void f(boolean isLoading) {
            }

            @Override
            public void g(int reason) {
                int windowIndex = player.p0();
                // Only a change of index does anything: currentIndex and the title follow the new
                // entry, and the playlist sheet is closed.
                if (windowIndex != currentIndex) {

                    currentIndex = windowIndex;
                    titleView.setText(VideoPlayer_Activity.this.videoList.get(windowIndex).name);
                    bottomSheet.dismiss();
                }
            }

            @Override
            public void k(List list) {
                j1.q(this, list);
            }

            @Override
            public void m(v1 timeline, Object manifest, int reason) {

            }

            @Override
            public void n(int reason) {
            }

            @Override
            public void r(boolean shuffleModeEnabled) {
                j1.c(this, shuffleModeEnabled);
            }

            @Override
            public void s(y0 mediaItem, int reason) {
                j1.f(this, mediaItem, reason);
            }

            @Override
            public void y(v1 timeline, int reason) {
                j1.r(this, timeline, reason);
            }
        });

        // The detector's callbacks are the GestureListener below, which handles the volume,
        // brightness and seek drags.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
        playerView.setClickable(true);
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees each event first; only events that it does not consume reach
                // the switch below.
                if (gestureDetector.onTouchEvent(event))
                    return true;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // Resetting the baselines on lift makes the next drag read the current
                        // volume and brightness again instead of continuing from the old start;
                        // the three indicator boxes are hidden at the same time.
                        volumeStart = -1;
                        brightnessStart = -1;
                        brightnessBox.setVisibility(View.GONE);
                        volumeBox.setVisibility(View.GONE);
                        fastForwardBox.setVisibility(View.GONE);
                        break;
                }
                // Returning false lets the view go on with its own handling of the event.
                return false;
            }
        });


        hideTimer = new Timer();


        // First run after 60 s, then every 60 s. finish and onDestroy cancel the timer.
        hideTimer.scheduleAtFixedRate(new PlayerTimerTask(this), 60000, 60000);

    }

    /**
     * Turns a hundredths value into a speed factor, e.g. 125 becomes 1.25 and the label "1.25X",
     * and stores it as "last_speed". speedText is only assigned when the speed dialog opens, and
     * this method is reached only from that dialog's buttons. commit writes the preference
     * synchronously.
     */
    public final void setPlaybackSpeed(int speed) {
        speedText.setText(Integer.toString(speed));

        float playbackSpeed = speed / 100.0f;
        speedLabel.setText(String.format("%sX", playbackSpeed));

        playbackParams = new h1(playbackSpeed, 1f);
        player.t();
        player.d.k(playbackParams);
        AppPreferences.getInstance(getApplicationContext()).prefs.edit().putFloat("last_speed", playbackSpeed).commit();
    }

    /**
     * Below 100 the speed moves in steps of 5, from 100 upward in steps of 10, and a result above
     * 401 is taken back. Starting from 100 the steps go 110, 120 and so on up to 400, where one
     * more press gives 410 and is undone.
     */
    public void stepSpeedUp(AtomicInteger speed) {

        if (speed.get() < 100) {
            speed.set(speed.get() + 5);
        } else {
            speed.set(speed.get() + 10);
            if (speed.get() > 401) {
                speed.set(speed.get() - 10);
            }
        }
        setPlaybackSpeed(speed.get());
    }

    /**
     * At or below 100 the speed drops by 5, and a result under 24 is put back, so 25 goes to 20
     * and returns to 25. Above 100 it drops by 10, e.g. 110 to 100.
     */
    public void stepSpeedDown(AtomicInteger speed) {

        if (speed.get() <= 100) {
            speed.set(speed.get() - 5);
            if (speed.get() < 24) {
                speed.set(speed.get() + 5);
            }
        } else {
            speed.set(speed.get() - 10);
        }
        setPlaybackSpeed(speed.get());
    }

    @Override
    public void onResume() {
        super.onResume();

        Context applicationContext = getApplicationContext();
        applicationContext.getSharedPreferences(applicationContext.getPackageName(), Context.MODE_PRIVATE).getBoolean("start", true);

    }

    /**
     * Reopens the overlay settings screen under the same request code 2084, so the result comes
     * back through onActivityResult for another check.
     */
    public void requestOverlayPermission(DialogInterface dialogInterface) {
        dialogInterface.cancel();
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 2084);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // Going through onBackPressed means the back button also does nothing while the
            // controls are locked.
            onBackPressed();

        } else if (view == shareButton) {
            // The shared stream is built from the current entry's file path under the app's
            // file-provider authority, with the entry's name as text and subject, and the activity
            // closes once the chooser is launched.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("video/*");
            Uri url = Uri.parse(this.videoList.get(this.currentIndex).path);
            File file = new File(url.getPath());
            Uri uri = FileProvider.a(this, "com.sydevo.AllVideoDownloader.fileprovider").b(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);

            share.putExtra(Intent.EXTRA_TEXT, this.videoList.get(this.currentIndex).name);
            share.putExtra(Intent.EXTRA_SUBJECT, this.videoList.get(this.currentIndex).name);
            startActivity(Intent.createChooser(share, "Share Video"));
            player.r(false);
            finish();

        } else if (view == lockButton) {
            // isLocked is toggled rather than set; lockButton sits among the controls that get
            // hidden, so it can only be pressed while unlocked, and unlockControls toggles it
            // back.
            isLocked = !isLocked;
            findViewById(R.id.bottom_control).setVisibility(View.INVISIBLE);
            findViewById(R.id.center_left_control).setVisibility(View.INVISIBLE);
            findViewById(R.id.top_control).setVisibility(View.INVISIBLE);
            findViewById(R.id.center_right_control).setVisibility(View.INVISIBLE);
            unlockButton.setVisibility(View.VISIBLE);
            // "llock" records the locked state; unlockControls writes it back to false.
            AppPreferences.getInstance(getApplicationContext()).prefs.edit().putBoolean("llock", true).commit();

        } else if (view == nextButton) {
            // The index is advanced before the bounds check. Once it reaches listSize the activity
            // finishes instead of playing anything.
            currentIndex = currentIndex + 1;
            if (currentIndex < listSize) {
                // The old player is released before its replacement is built, so only one instance
                // holds the media at a time.
                player.r(false);
                player.release();
                player = c.b.a.f.r(getApplicationContext(),
                        new n0(getBaseContext()),
                        new f(),
                        new l0());
                p.b_2 mediaSourceFactory =
                        new p.b_2(

                                new c.e.b.a.k2.q(getBaseContext(), c0.v(getBaseContext(), getBaseContext().getString(R.string.app_name))));
                mediaSourceFactory.b(new c.e.b.a.d2.f());

                player.i(mediaSourceFactory.a(Uri.parse(playlist.get(currentIndex).path)));
                playerView.setPlayer(player);
                player.Q(true);
                player.b(currentIndex);
                // Without these two hand-overs the new player would lose the title and index
                // tracking from the listener and would play at its default speed rather than the
                // chosen one.
                player.f0(playerListener);
                player.d.k(playbackParams);
                // The sheet's adapter is rebuilt afterwards so that it holds the new player and
                // not the released one.
                titleView.setText(playlist.get(currentIndex).name);
                ((RecyclerView) bottomSheet.findViewById(R.id.r1)).setAdapter(new PlaylistAdapter(this, playlist, player));
            } else {
                player.r(false);
                finish();
            }

        } else if (view == prevButton) {
            currentIndex = currentIndex - 1;

            // Going back from the first entry restarts entry 0 rather than leaving the list.
            if (currentIndex < 0) {

                player.r(false);
                player.release();

                currentIndex = 0;
                player = c.b.a.f.r(getApplicationContext(),
                        new n0(getBaseContext()),
                        new f(),
                        new l0());
                p.b_2 mediaSourceFactory =
                        new p.b_2(

                                new c.e.b.a.k2.q(getBaseContext(), c0.v(getBaseContext(), getBaseContext().getString(R.string.app_name))));
                mediaSourceFactory.b(new c.e.b.a.d2.f());
                player.i(mediaSourceFactory.a(Uri.parse(playlist.get(0).path)));

            } else {

                player.r(false);
                player.release();
                player = c.b.a.f.r(getApplicationContext(),
                        new n0(getBaseContext()),
                        new f(),
                        new l0());
                p.b_2 mediaSourceFactory =
                        new p.b_2(

                                new c.e.b.a.k2.q(getBaseContext(), c0.v(getBaseContext(), getBaseContext().getString(R.string.app_name))));
                mediaSourceFactory.b(new c.e.b.a.d2.f());

                player.i(mediaSourceFactory.a(Uri.parse(playlist.get(currentIndex).path)));

            }
            // The steps from here on are shared by both branches and match the end of the
            // next-button branch.
            playerView.setPlayer(player);
            player.Q(true);
            player.b(currentIndex);
            player.f0(playerListener);
            player.d.k(playbackParams);
            titleView.setText(playlist.get(currentIndex).name);
            ((RecyclerView) bottomSheet.findViewById(R.id.r1)).setAdapter(new PlaylistAdapter(this, playlist, player));

        } else if (view == unlockButton) {
            unlockControls();

        } else if (view == cropButton) {
            // Each press moves one step in the cycle 0, 3, 4, 0 and swaps the icon to match;
            // resizeMode holds the step reached.
            if (resizeMode == 0) {
                playerView.setResizeMode(3);
                resizeMode = 3;
                cropButton.setImageResource(R.drawable.hfit);
            } else if (resizeMode == 3) {
                playerView.setResizeMode(4);
                cropButton.setImageResource(R.drawable.jzoom);
                resizeMode = 4;
            } else if (resizeMode == 4) {
                playerView.setResizeMode(0);
                cropButton.setImageResource(R.drawable.fffull);
                resizeMode = 0;
            }

        } else if (view == speedLabel) {
            Dialog dialog = new Dialog(VideoPlayer_Activity.this);
            dialog.setContentView(R.layout.playback_dialog);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(colorDrawable);
            speedText = dialog.findViewById(R.id.dspeed);

            // Seeded from the stored speed, so 1.5 gives 150. Each opening starts again from the
            // saved value.
            speedCounter = new AtomicInteger((int) (AppPreferences.getInstance(this).prefs.getFloat("last_speed", 1f) * 100));

            speedText.setText(Integer.toString(speedCounter.get()));

           dialog.findViewById(R.id.sdown).setOnClickListener(
                    v -> stepSpeedDown(speedCounter));

           dialog.findViewById(R.id.sup).setOnClickListener(
                    v -> stepSpeedUp(speedCounter));
            dialog.show();

        } else if (view == repeatButton) {
            Context applicationContext = getApplicationContext();
            // If the "start" flag is true, which is also its default when missing, next and prev
            // stay clickable and repeat-one is stored as off. Otherwise both buttons are disabled,
            // get alternate icons, and repeat-one is stored as on.
            if (applicationContext.getSharedPreferences(applicationContext.getPackageName(), Context.MODE_PRIVATE).getBoolean("start", true)) {
                repeatButton.setImageResource(R.drawable.arepeat);
                player.d0(0);
                nextButton.setImageResource(R.drawable.nnext);
                prevButton.setImageResource(R.drawable.previous);

                nextButton.setClickable(true);
                prevButton.setClickable(true);
                AppPreferences.setRepeatOne(getApplicationContext(), false);
            } else {
                repeatButton.setImageResource(R.drawable.arepeatone);
                player.d0(1);
                nextButton.setImageResource(R.drawable.next1);
                prevButton.setImageResource(R.drawable.previous1);

                prevButton.setClickable(false);
                nextButton.setClickable(false);
                AppPreferences.setRepeatOne(getApplicationContext(), true);
            }

        } else if (view == rotateButton) {
            // In portrait this asks for sensor landscape, and in any other orientation for fixed
            // portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else if (view == popupButton) {
            // Without overlay permission the settings screen opens under request code 2084, and
            // onActivityResult continues from there.
            if (Settings.canDrawOverlays(getApplicationContext())) {
                minimizeToFloating();
            } else {
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 2084);
            }
        } else if (view == equalizerButton) {
            int sessionId = player.z;
            Log.v("sessionId", sessionId + "");
            // A session id of 0 ends here with a "No Sound" toast; any other id goes into the
            // fragment's arguments under "audio_session_id".
            if (sessionId == 0) {
                Toast.makeText(this, "No Sound", Toast.LENGTH_SHORT).show();
            } else {

                b.m.a.j fragmentManager = n();
                c.b.a.a_2.x0 =  getColor(R.color.primaryColor);
                c.b.a.a_2.v0 = getColor(R.color.textColor);
                c.b.a.a_2.w0 = getColor(R.color.secondaryColor);
                Bundle bundle = new Bundle();


                bundle.putInt("audio_session_id", sessionId);
                c.b.a.a_2 equalizerFragment = new  c.b.a.a_2();
                equalizerFragment.S(bundle);
                equalizerFragment.e0 = false;
                equalizerFragment.f0 = true;
                b.m.a.a_2 transaction = new b.m.a.a_2((k) fragmentManager);
                transaction.c(0, equalizerFragment, "eq", 1);
                transaction.e();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // While locked, back does nothing at all.
        if (!isLocked) {
            // release the player and its helpers before leaving
            player.t();
            if (c0.a < Build.VERSION_CODES.LOLLIPOP && player.r != null) {
                player.r.release();
                player.r = null;
            }
            player.l_2.a(false);
            u1 streamVolumeManager = player.n_2;
            if (streamVolumeManager.e != null) {
                // A RuntimeException from unregistering is logged, and the field is cleared in
                // either case so the receiver is not unregistered twice.
                try {
                    streamVolumeManager.a.unregisterReceiver(streamVolumeManager.e);
                } catch (RuntimeException ex) {
                    n.c("StreamVolumeManager", "Error unregistering stream volume receiver", ex);
                }
                streamVolumeManager.e = null;
            }
            player.o_2.d = false;
            player.o_2.a();
            player.p.d = false;
            player.p.a();
            player.m.c_4 = null;
            player.m.a();

            p0 playerImpl = player.d;
            // The identity hash in hex tags the "Release" log line with this player instance.
            String hash = Integer.toHexString(System.identityHashCode(playerImpl));
            String deviceInfo = c0.e;
            String libraryInfo;
            synchronized (s0.class) {
                libraryInfo = s0.b;
            }
            Log.i("ExoPlayerImpl", "Release " + hash + " [ExoPlayerLib/2.13.2] [" + deviceInfo + "] [" + libraryInfo + "]");

            r0 internalPlayer = playerImpl.g;
            boolean released;
            // Holding the monitor is required for wait; without it wait throws
            // IllegalMonitorStateException.
            synchronized (internalPlayer) {
                if (!internalPlayer.A && internalPlayer.j_2.isAlive()) {
                    internalPlayer.i.d(7);
                    // wait for the playback thread to confirm the release, up to its timeout
                    long remaining = internalPlayer.w;
                    long deadline = internalPlayer.r.a() + remaining;
                    boolean interrupted = false;
                    // remaining is recomputed from the fixed deadline after each wake-up, so early
                    // wake-ups do not stretch the total wait beyond the timeout.
                    while (!internalPlayer.A && remaining > 0L) {
                        try {
                            internalPlayer.wait(remaining);
                        } catch (InterruptedException ex) {
                            // An interrupt does not cut the wait short; it is only remembered and
                            // set again on the thread after the loop, so callers can still see it.
                            interrupted = true;
                        }
                        remaining = deadline - internalPlayer.r.a();
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    released = internalPlayer.A;
                } else {
                    released = true;
                }
            }
            if (!released) {
                m listeners = playerImpl.h;
                listeners.b(11, q.a);
                listeners.a();
            }
            playerImpl.h.c();
            playerImpl.e.a.removeCallbacksAndMessages(null);
            v0 collector = playerImpl.m;
            if (collector != null) {
                playerImpl.o.b(collector);
            }
            g1 playbackInfo = playerImpl.x.g(1);
            playerImpl.x = playbackInfo;
            playbackInfo = playbackInfo.a(playbackInfo.b);
            playerImpl.x = playbackInfo;
            playbackInfo.p = playbackInfo.r;
            playerImpl.x.q_2 = 0L;

            v0 analytics = player.k;
            w0.a_2 eventTime = analytics.R();
            analytics.g.put(1036, eventTime);
            analytics.h.b.a.obtainMessage(1, 1036, 0, new v(eventTime)).sendToTarget();
            player.j();
            if (player.s != null) {
                if (player.t) {
                    player.s.release();
                }
                player.s = null;
            }
            if (player.I) {
                throw new NullPointerException();
            }
            player.D = Collections.emptyList();
            g_2.a();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The stored screenWidth is reused here: full width in landscape, a seventh of it in
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth;
            titleView.setLayoutParams(layoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth / 7;
            titleView.setLayoutParams(layoutParams);

        }
    }


    /**
     * The floating service gets the index the activity was opened with, the whole list, and the
     * current playback position in milliseconds. onBackPressed then runs the player's release
     * steps here.
     */
    public final void minimizeToFloating() {

        Intent floatingService = new Intent(VideoPlayer_Activity.this, Floating_service.class);

        floatingService.putExtra("position", startPosition);
        floatingService.putExtra("list", (Serializable) videoList);
        floatingService.putExtra("current", player.getCurrentPosition());
        startService(floatingService);
        onBackPressed();
    }

    @SuppressLint("WrongConstant")
    public final void unlockControls() {

        isLocked = !isLocked;
        findViewById(R.id.bottom_control).setVisibility(View.VISIBLE);
        findViewById(R.id.center_left_control).setVisibility(View.VISIBLE);
        findViewById(R.id.top_control).setVisibility(View.VISIBLE);
        findViewById(R.id.center_right_control).setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.INVISIBLE);
        AppPreferences.getInstance(getApplicationContext()).prefs.edit().putBoolean("llock", false).commit();

    }

    public class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * Set on each finger down so that the first scroll of a new gesture decides direction and
         * side again.
         */
        public boolean isFirstScroll;
        /**
         * Chosen once per gesture and kept until the next touch starts.
         */
        public boolean isHorizontalScroll;
        public boolean isRightSide;

        public GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            isFirstScroll = true;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (playerView.isActivated()) {
                    playerView.d();
                } else {
                    playerView.i();
                }
            }
            // Returning true marks the down as consumed, so the touch listener returns true for
            // it.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Returning false here and in onFling leaves the lift unconsumed, so the touch
            // listener's ACTION_UP reset can run.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float stepX, float stepY) {
            // These are totals since the finger went down (start minus current), so an upward or
            // leftward drag gives a positive value.
            float distanceX = e1.getX() - e2.getX();
            float distanceY = e1.getY() - e2.getY();
            if (isFirstScroll) {
                // Only the first step's deltas decide the direction; equal magnitudes count as
                // horizontal.
                isHorizontalScroll = Math.abs(stepX) >= Math.abs(stepY);
                // The sides are split at the middle of the player view.
                isRightSide = e1.getX() > (playerView.getWidth() * 0.5f);
                isFirstScroll = false;
                seekStart = player.getCurrentPosition();
            }
            if (!isHorizontalScroll) {
                // Share of the view height dragged upward; dragging up 40% of the height gives
                // 0.4.
                float heightFraction = distanceY / playerView.getHeight();
                if (!isLocked) {
                    if (isRightSide) {

                        if (volumeStart == -1) {
                            volumeStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            if (volumeStart < 0) volumeStart = 0;
                        }
                        // With maxVolume 15 and a starting volume of 5, dragging up half the
                        // height adds (int)(0.5 * 15) = 7, giving 12, which is then kept within
                        // 0..maxVolume.
                        int index = (int) (heightFraction * maxVolume) + volumeStart;
                        if (index > maxVolume) {
                            index = maxVolume;
                        } else if (index < 0) {
                            index = 0;
                        }
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
                        // 12 of 15 gives (int)(0.8 * 100) = 80, shown as "80%"; 0 is shown as
                        // "off" with the muted icon.
                        int percent = (int) ((index * 1.0 / maxVolume) * 100);
                        String label = percent + "%";
                        if (percent == 0) {
                            label = "off";
                        }
                        volumeIcon.setImageResource(percent == 0 ? R.drawable.iic_volume_off_white_36dp : R.drawable.iic_volume_up_white_36dp);
                        brightnessBox.setVisibility(View.GONE);
                        volumeBox.setVisibility(View.VISIBLE);
                        volumeText.setVisibility(View.VISIBLE);
                        volumeText.setText(label);

                    } else {
                        if (brightnessStart < 0) {
                            brightnessStart = getWindow().getAttributes().screenBrightness;
                            // A value of 0 or below, such as a window left at its default, starts
                            // the drag from 0.5 instead; very small positive values are raised to
                            // 0.01.
                            if (brightnessStart <= 0.00f) {
                                brightnessStart = 0.50f;
                            } else if (brightnessStart < 0.01f) {
                                brightnessStart = 0.01f;
                            }
                        }
                        brightnessBox.setVisibility(View.VISIBLE);
                        WindowManager.LayoutParams lpa = getWindow().getAttributes();
                        // Starting at 0.5 and dragging up 30% of the height gives 0.8, shown as
                        // "80%"; the result stays within 0.01..1.0.
                        lpa.screenBrightness = brightnessStart + heightFraction;
                        if (lpa.screenBrightness > 1.0f) {
                            lpa.screenBrightness = 1.0f;
                        } else if (lpa.screenBrightness < 0.01f) {
                            lpa.screenBrightness = 0.01f;
                        }
                        brightnessText.setText(((int) (lpa.screenBrightness * 100)) + "%");
                        getWindow().setAttributes(lpa);

                        // Saved on every scroll event, so the next launch restores the last value
                        // in onCreate.
                        AppPreferences.getInstance(getApplicationContext()).prefs.edit().putFloat("last_brightness", lpa.screenBrightness).commit();
                    }
                }
            } else {

                if (!isLocked) {
                    // Rightward drags give a positive share, e.g. dragging right a quarter of the
                    // width gives 0.25.
                    float percent = -distanceX / playerView.getWidth();
                    long offset;
                    // Every event counts from the position the drag started at, not from the last
                    // seek.
                    long currentPosition = seekStart;
                    player.t();
                    long duration = player.d.getDuration();
                    // The seek range is 100 s or the time left, whichever is smaller. With
                    // duration 600000 and start 60000, a quarter-width drag gives 25000 ms, a
                    // target of 85000 shown as "01:25/", and "+25s".
                    long max = Math.min(100 * 1000, duration - currentPosition);
                    offset = (long) (percent * max);
                    long newPosition = offset + currentPosition;

                    if (newPosition > duration) {
                        newPosition = duration;
                    } else if (newPosition <= 0) {
                        newPosition = 0;
                        offset = -currentPosition;
                    }
                    // The offset is cast to int before dividing, so drags worth less than one
                    // whole second neither show the box nor seek.
                    if ((int) offset / 1000 != 0) {
                        fastForwardBox.setVisibility(View.VISIBLE);
                        fastForwardText.setText(((int) offset / 1000 > 0 ? "+" + (int) offset / 1000 : (int) offset / 1000) + "s");
                        fastForwardTargetText.setText(formatTime(newPosition) + "/");
                        fastForwardAllText.setText(formatTime(duration));
                        player.b(newPosition);
                    }
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Hours show only when at least one full hour is reached: 3725000 ms gives "01:02:05" and
     * 65000 ms gives "01:05".
     */
    public final String formatTime(long time) {
        long second = (time / 1000) % 60;
        long minute = (time / (1000 * 60)) % 60;
        long hour = time / (1000 * 60 * 60);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else
            return String.format("%02d:%02d", minute, second);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 2084, from the popup button or the settings dialog, is handled here; other
        // codes go to the superclass.
        if (requestCode != 2084) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (Settings.canDrawOverlays(getApplicationContext())) {
            // The overlay settings screen answers RESULT_CANCELED even after a grant, so the
            // permission itself is checked.
            minimizeToFloating();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS",
                    (dialog, which) -> requestOverlayPermission(dialog));
            // The player closes on Cancel, so "GOTO SETTINGS" still has a live activity to return
            // to.
            builder.setNegativeButton("Cancel", (dialog, which) -> {
                dialog.cancel();
                finish();
            });
            builder.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the field after cancelling lets onDestroy's null check skip the timer.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // Share, next past the end and the refused overlay leave through finish(), so the player
        // is freed here; after back it is already free.
        player.release();
    }

    @Override
    public void onPause() {
        // Unlocking before the pause means the locked state and "llock" never outlast the activity
        // leaving the foreground.
        if (isLocked) unlockControls();
        super.onPause();
    }
}
