package com.allvideo.app.gallery.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Turns a tap on an item into a click of that item's view. */
public class RecyclerItemListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;

    public RecyclerItemListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        // No double-tap handling, so a quick second tap is a tap too.
        detector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (!detector.onTouchEvent(e)) return false;
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return false;
        // Intercepting the UP keeps the child from clicking itself as well.
        child.performClick();
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
