package com.sydevo.AllVideoDownloader.Player_Activity;

import android.content.Intent;
import android.os.Bundle;

import b.b.c.e;

import com.sydevo.AllVideoDownloader.R;
import com.sydevo.AllVideoDownloader.Videogallary.MainActivity;

/**
 * The launcher: opens the video folders or the picture gallery. Both screens come back here on
 * back.
 */
public class Start_Screen extends e {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_screen);
        findViewById(R.id.videos).setOnClickListener(v -> open(FolderList_Activity.class));
        findViewById(R.id.gallery).setOnClickListener(v -> open(MainActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
