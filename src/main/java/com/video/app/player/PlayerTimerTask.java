package com.video.app.player;

import com.sydevo.AllVideoDownloader.Player_Activity.VideoPlayer_Activity;

import java.util.TimerTask;

/** The player's hide timer task: hides the controls on the UI thread. */
public class PlayerTimerTask extends TimerTask {
    private final VideoPlayer_Activity activity;

    public PlayerTimerTask(VideoPlayer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.playerView.d());
    }
}
