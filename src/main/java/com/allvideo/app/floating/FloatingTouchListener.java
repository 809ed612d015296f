/*
 * Moves the floating popup with the finger by editing the shared window LayoutParams and pushing
 * them through the service's windowManager for its popupView. A DOWN records the window origin and
 * the raw touch point, and each MOVE sets the origin to that start plus the finger's offset.
 */
package com.allvideo.app.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sydevo.AllVideoDownloader.Services.Floating_service;

/** Drags the popup window: its x and y follow the finger from where the drag started. */
public class FloatingTouchListener implements View.OnTouchListener {
    private final Floating_service service;
    private final WindowManager.LayoutParams params;
    private int startX, startY;
    private float touchX, touchY;

    public FloatingTouchListener(Floating_service service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = params.x;
                startY = params.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                // Returning true on DOWN is what lets the following MOVE events reach this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so the offset stays correct while the window
                // itself moves; start 100, touch at 300 and finger at 340 give x 140.
                params.x = startX + (int) (event.getRawX() - touchX);
                params.y = startY + (int) (event.getRawY() - touchY);
                service.windowManager.updateViewLayout(service.popupView, params);
                return true;
            default:
                return false;
        }
    }
}
