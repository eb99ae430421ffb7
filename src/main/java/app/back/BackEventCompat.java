/*
 * Snapshot of a platform back-gesture event that copies touch position, progress and swipe edge
 * into final fields, so the values stay readable after the event object is gone and can be printed
 * for debugging.
 */
package app.back;

import android.window.BackEvent;


import support.BackEventApi;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Each value is read through BackEventApi before any field is set, so the platform event is
     * only touched during construction.
     */
    public BackEventCompat(BackEvent backEvent) {
        float touchX = BackEventApi.getTouchX(backEvent);
        float touchY = BackEventApi.getTouchY(backEvent);
        float progress = BackEventApi.getProgress(backEvent);
        int swipeEdge = BackEventApi.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        return sb.append(this.swipeEdge).append('}').toString();
    }
}
