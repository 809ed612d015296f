package com.allvideo.app.gallery.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.m.a.l;

import com.allvideo.app.gallery.adapter.ImageAdapter;
import com.allvideo.app.gallery.adapter.ImageItem;

import java.util.ArrayList;

/** Full-size pictures from position; a horizontal swipe moves to the next or previous one. */
public class ImagePagerFragment extends l {
    public int position;
    private ArrayList<ImageItem> images;
    private Context context;
    private ImageView view;
    private float x0, y0;

    /** For the platform's re-instantiation; shows nothing. */
    public ImagePagerFragment() {
    }

    public ImagePagerFragment(ArrayList<ImageItem> images, int position, Context context) {
        this.images = images;
        this.position = position;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = context != null ? context : inflater.getContext();
        view = new ImageView(c);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setBackgroundColor(Color.BLACK);
        // It lies over the grid, so it takes every touch.
        view.setClickable(true);
        GestureDetector detector = new GestureDetector(c, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return swipe(e2);
            }
        });
        view.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                x0 = e.getX();
                y0 = e.getY();
            }
            // A slow swipe is no fling: judge it by distance on the UP.
            if (!detector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP) swipe(e);
            return false;
        });
        show(position);
        return view;
    }

    /** Left shows the next picture, right the previous; true if it was a horizontal swipe. */
    private boolean swipe(MotionEvent e) {
        float dx = e.getX() - x0, dy = e.getY() - y0;
        if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < 50 * view.getResources().getDisplayMetrics().density) return false;
        show(dx < 0 ? position + 1 : position - 1);
        return true;
    }

    /** Shows the picture at p, clamped to the list. */
    public void show(int p) {
        if (images == null || images.isEmpty()) return;
        position = Math.max(0, Math.min(p, images.size() - 1));
        if (view == null) return;
        DisplayMetrics m = view.getResources().getDisplayMetrics();
        view.setImageBitmap(ImageAdapter.decode(images.get(position).path, m.widthPixels, m.heightPixels));
    }
}
