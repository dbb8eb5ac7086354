/*
 * SeekBar that draws and receives touches mirrored left to right, so it fills from the right edge.
 * The three constructors only pass through to SeekBar.
 */
package com.telvimex.imsakiye.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class ReverseSeekBar extends SeekBar {

    public ReverseSeekBar(Context context) {
        super(context);
    }
    public ReverseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ReverseSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Mirror the bar horizontally so it fills from right to left
    @Override
    protected void onDraw(Canvas c) {
        // Scaling by -1 about the centre mirrors the whole drawing; on a bar 200 wide, x 50 is
        // drawn at 150.
        c.scale(-1, 1, getWidth()/2f, getHeight()/2f);
        super.onDraw(c);
    }

    // Mirror touch coordinates to match the flipped drawing
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a bar 200 wide, a touch at x 30 is passed on as x 170; the event object itself is
        // changed before SeekBar handles it.
        event.setLocation(getWidth() - event.getX(), event.getY());
        return super.onTouchEvent(event);
    }
}
