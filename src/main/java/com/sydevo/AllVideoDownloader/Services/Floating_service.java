/*
 * Plays one video from a passed list in a floating window drawn over other apps. onStartCommand
 * removes any earlier popup, inflates a new one, adds it to the WindowManager and starts the item
 * at the passed position from the passed offset. popupView, windowManager and player stay in
 * fields, so a later start, openFullScreen and onDestroy all reach the same window and player.
 * Stopping the service, from closePopup or openFullScreen, ends in onDestroy, which takes the
 * window down.
 */
package com.sydevo.AllVideoDownloader.Services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import c.e.b.a.g2.p;
import c.e.b.a.k2.q;
import c.e.b.a.l0;
import c.e.b.a.l2.c0;
import c.e.b.a.n0;
import c.e.b.a.t1;
import com.allvideo.app.floating.CloseClickListener;
import com.allvideo.app.floating.FloatingTouchListener;
import com.allvideo.app.floating.FullClickListener;
import app.media.player.model.VideoInfo;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sydevo.AllVideoDownloader.Player_Activity.VideoPlayer_Activity;
import com.sydevo.AllVideoDownloader.R;

import java.io.Serializable;
import java.util.List;

public class Floating_service extends Service {

    public View popupView;
    public WindowManager windowManager;
    public PlayerView playerView;
    public int position, windowType, index;
    public t1 player;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A popup already on the screen gives way to the new one.
        if (popupView != null) {
            // windowManager was set by the earlier call that created this popup, so it is not null
            // here.
            windowManager.removeView(popupView);
            player.release();
        }

        popupView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY and older releases take
        // TYPE_PHONE; either way addView needs the draw-over-other-apps permission.
        windowType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // FLAG_NOT_FOCUSABLE leaves key input to the window behind the popup, and TRANSLUCENT
        // gives the popup a surface with alpha.
        @SuppressLint("WrongConstant") WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.x = 0;
        // With CENTER gravity, x and y are offsets from the screen centre, so the popup starts
        // centred and 100 pixels lower.
        params.y = 100;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(popupView, params);
        popupView.findViewById(R.id.player_view).setOnTouchListener(new FloatingTouchListener(Floating_service.this, params));

        position = intent.getIntExtra("position", 0);
        // index keeps the starting position for openFullScreen, which sends it on as the
        // "position" extra.
        index = position;
        // The list must be present and position must lie inside it, because
        // videoList.get(position) below reads it without a check.
        List<VideoInfo> videoList = (List<VideoInfo>) intent.getSerializableExtra("list");
        long currentposition = intent.getLongExtra("current", 0);
        playerView = popupView.findViewById(R.id.player_view);
        player = c.b.a.f.r(getApplicationContext(), new n0(getBaseContext()), new c.e.b.a.i2.f(), new l0());
        p.b_2 factory = new p.b_2(new q(getBaseContext(), c0.v(getBaseContext(), getBaseContext().getString(R.string.app_name))));
        factory.b(new c.e.b.a.d2.f());
        p mediaSource = factory.a(Uri.parse(videoList.get(position).path));
        playerView.setPlayer(player);
        player.i(mediaSource);
        player.Q(true);
        player.b(currentposition);
        playerView.setResizeMode(0);
        ImageButton close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new CloseClickListener(this));

        ImageButton full = popupView.findViewById(R.id.full);
        full.setOnClickListener(new FullClickListener(this,videoList));


        // A restart after the process was killed must bring the intent back, as it is read above.
        return START_REDELIVER_INTENT;


    }
    /**
     * stopSelf leads to onDestroy, which removes the popup and releases the player.
     */
    public void closePopup(){
        stopSelf();
    }
    @SuppressLint("WrongConstant")
    public void openFullScreen(List videoList){

        Intent intent = new Intent(getApplicationContext(), VideoPlayer_Activity.class);
        intent.putExtra("position", index);
        intent.putExtra("list", (Serializable) videoList);
        intent.putExtra("current", player.getCurrentPosition());
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // popupView is null if onStartCommand never ran, and then no view was added to remove nor
        // player to stop and free.
        if (popupView != null) {
            windowManager.removeView(popupView);
            player.r(false);
            player.release();
        }
    }
}
