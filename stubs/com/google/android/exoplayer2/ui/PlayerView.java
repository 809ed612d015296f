// Stand-in for ExoPlayer's PlayerView: a FrameLayout whose first child is the SurfaceView the
// player draws on; the other children (inflated from XML inside it) are the controls, hidden by
// d() and shown by i(). It starts with the controls shown and the view activated.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import c.e.b.a.t1;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private t1 player;
    private int resizeMode;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setActivated(true);
    }

    /** Shows player's video here; the previous player lets go of the surface. */
    public void setPlayer(t1 newPlayer) {
        if (newPlayer == player) {
            return;
        }
        if (player != null) {
            player.setVideoHolder(null);
        }
        player = newPlayer;
        if (newPlayer != null) {
            newPlayer.setVideoHolder(surfaceView.getHolder());
        }
    }

    /** 0 fit, 3 fill, 4 zoom (kept; the surface always fills the view). */
    public void setResizeMode(int mode) {
        resizeMode = mode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /** Hides the controls. */
    public void d() {
        setControls(View.INVISIBLE);
        setActivated(false);
    }

    /** Shows the controls. */
    public void i() {
        setControls(View.VISIBLE);
        setActivated(true);
    }

    private void setControls(int visibility) {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child != surfaceView) {
                child.setVisibility(visibility);
            }
        }
    }
}
