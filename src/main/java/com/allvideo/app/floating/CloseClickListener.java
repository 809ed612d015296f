/*
 * Forwards a click on its view to closePopup of the Floating_service it was built with.
 */
package com.allvideo.app.floating;

import android.view.View;

import com.sydevo.AllVideoDownloader.Services.Floating_service;

/** The popup's close button. */
public class CloseClickListener implements View.OnClickListener {
    private final Floating_service service;

    public CloseClickListener(Floating_service service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.closePopup();
    }
}
