/*
 * Stand-in for the rotary knob library, which no registry serves: a view holding a value from 0 to
 * a maximum. A drag around its centre turns it, clockwise from the top, and the angle sets the
 * value; the listener hears the start of the turn, each value and the end.
 */
package com.htrh.studio.rotatybutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RotaryButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int value;
    private OnRotateListener listener;

    public RotaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the maximum. */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /** Sets the value, kept within 0 and the maximum, and reports it. */
    public void setProgress(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this.value);
        }
    }

    /** The value. */
    public int getProgress() {
        return value;
    }

    /** The value as a share of the maximum. */
    public float getProgressFraction() {
        return max == 0 ? 0f : (float) value / max;
    }

    public void setOnRotateListener(OnRotateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartRotate(this);
                }
                turnTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                turnTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopRotate(this);
                }
                return true;
            default:
                return false;
        }
    }

    private void turnTo(MotionEvent event) {
        double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        setProgress((int) Math.round((degrees + 360) % 360 / 360 * max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        canvas.drawArc(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius,
                getHeight() / 2f + radius, -90, 360 * getProgressFraction(), true, paint);
    }

    /** Hears a turn: its start, each value and its end. */
    public interface OnRotateListener {
        void onStartRotate(RotaryButton button);

        void onProgressChanged(int value);

        void onStopRotate(RotaryButton button);
    }
}
