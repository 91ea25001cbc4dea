/*
 * Holds the state of one touch gesture: start coordinates, a pressed flag and a touch count. Final
 * getters read the state and reset clears it, which subclasses may extend. A nested Defaults class
 * sets static key constants once, when the class is first initialized.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class TouchState extends ArgumentReader {
    protected int startX;
    protected int startY;
    protected boolean pressed;
    protected int    touchCount;

    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }

    public final boolean isPressed() { return this.pressed; }

    /**
     * Returns all four fields to their zero values, so the getters report 0, 0, false and 0 until
     * a subclass writes them again.
     */
    protected void reset() {
        startX = startY = 0;
        pressed = false;
        touchCount = 0;
    }

    public final int getTouchCount() {
        return this.touchCount;
    }


    public static abstract class Defaults extends ArgumentReader {
        private static int index = 1;
        private static int intKey;
        private static char charKey;
        private static long longKey;
        private static int position;

        static {
            // Runs first in the static block, so the key fields hold their values before any later
            // step runs.
            initKeys();
            ViewConfiguration.getWindowTouchSlop();
            MotionEvent.axisFromString("");
            ViewConfiguration.getMaximumFlingVelocity();
            ExpandableListView.getPackedPositionForChild(0, 0);
            Drawable.resolveOpacity(0, 0);
            Drawable.resolveOpacity(0, 0);
            SystemClock.uptimeMillis();
            PointF.length(0.0f, 0.0f);
            ImageFormat.getBitsPerPixel(0);
            ViewConfiguration.getFadingEdgeLength();
            // With index at its initial 1, i is 72 and position becomes 72 % 128, which is 72.
            int i = index + 71;
            position = i % 128;
            int i2 = i % 2;
        }

        // Sets the static key constants.
        static void initKeys() {
            intKey = -989624218;
            charKey = '\u8866';
            longKey = 2590557831092777831L;
        }
    }
}
