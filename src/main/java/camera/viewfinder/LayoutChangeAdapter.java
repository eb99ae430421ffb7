/*
 * Layout-change listener shared by two targets, chosen by kind. Kind 0 refreshes a camera preview
 * view when its width or height changes and ignores moves that keep the size. Other kinds post a
 * task for a carousel layout manager whenever any edge moves.
 */
package camera.viewfinder;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import threads.ThreadUtils;

public final class LayoutChangeAdapter implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                CameraPreviewView previewView = (CameraPreviewView) this.target;
                // Only size is compared, so a view shifted 10 pixels right with the same width and
                // height is not refreshed.
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                previewView.refresh();
                ThreadUtils.checkMainThread();
                previewView.getViewPort();
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Every edge is compared, so a pure move also counts. Posting runs the task later
                // on the view's thread instead of inside this layout callback.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new io.sentry.cache.f_2(carouselLayoutManager, 4));
                    return;
                }
                return;
        }
    }
}
