/*
 * Hands the list it was given, raw-typed and unchanged, to Floating_service.openFullScreen when
 * its view is clicked.
 */
package com.allvideo.app.floating;

import android.view.View;

import com.sydevo.AllVideoDownloader.Services.Floating_service;

import java.util.List;

/** The popup's full-screen button. */
public class FullClickListener implements View.OnClickListener {
    private final Floating_service service;
    private final List videoList;

    public FullClickListener(Floating_service service, List videoList) {
        this.service = service;
        this.videoList = videoList;
    }

    @Override
    public void onClick(View view) {
        service.openFullScreen(videoList);
    }
}
