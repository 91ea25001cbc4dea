package com.ironsource.adqualitysdk.sdk.data;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a view's touches and reports each click, a press that is released inside the view, to
 * its callback. It lets every touch go on to the view's own handling.
 */
public final class ViewObserver extends TouchState implements View.OnTouchListener {
    private final ViewCallback callback;

    public ViewObserver(ViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                pressed = true;
                touchCount++;
                break;
            case MotionEvent.ACTION_UP:
                boolean inside = event.getX() >= 0 && event.getX() < view.getWidth()
                        && event.getY() >= 0 && event.getY() < view.getHeight();
                if (pressed && inside) {
                    callback.onClick(this, view);
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        return false;
    }

    public interface ViewCallback {
        void onClick(ViewObserver observer, View view);
    }
}
