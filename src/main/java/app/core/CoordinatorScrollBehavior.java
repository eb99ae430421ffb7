/*
 * Another stateless CoordinatorLayout behaviour singleton with the same logic as
 * CoordinatorBehavior. child's translationY follows dependency's upward movement and stays clamped
 * to the range from minus child's height to zero. During layout, dependency is lifted by the part
 * of child's hit rect that falls inside a band of twice dependency's bottom margin centred on the
 * layout's bottom edge. When a nested scroll stops, child snaps either fully up or fully back to
 * zero.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.AppUtils;

public final class CoordinatorScrollBehavior extends AppUtils {
    public static final CoordinatorScrollBehavior instance = new CoordinatorScrollBehavior();

    @Override
    public final void update(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        // This is the difference of the two vertical translations. Example: child at 0 and
        // dependency at 25 give -25, and a 100px child keeps -25.
        float translationX = child.getTranslationY() - dependency.getTranslationY();
        float height = child.getHeight();
        child.setTranslationY(Math.min(Math.max(translationX, -height), 0.0f));
    }

    @Override
    public final boolean layoutChild(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.LayoutParams layoutParams = dependency.getLayoutParams();
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        Integer num = marginLayoutParams != null ? Integer.valueOf(marginLayoutParams.bottomMargin) : null;
        if (num != null) {
            int intValue = num.intValue();
            Rect rect = new Rect();
            coordinatorLayout.onDescendantInvalidated(child, child);
            child.getHitRect(rect);
            // When they overlap, intersect overwrites rect with the overlap, so rect.bottom below
            // is clipped to the band. With no overlap, rect is left as it was.
            if (rect.intersect(0, coordinatorLayout.getHeight() - intValue, coordinatorLayout.getWidth(), coordinatorLayout.getHeight() + intValue)) {
                int height = (coordinatorLayout.getHeight() - rect.bottom) + intValue;
                // A non-positive lift leaves dependency's translation unchanged.
                if (height > 0) {
                    dependency.setTranslationY(-height);
                    return true;
                }
            }
            // Both this branch and the no-margin case return true.
            return true;
        }
        return true;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        // A child that is more than 70% hidden snaps fully up, and any other position snaps back
        // to 0.
        if (child.getTranslationY() < (-child.getHeight()) * 0.7f) {
            child.animate().translationY(-child.getHeight()).start();
        } else {
            child.animate().translationY(0.0f).start();
        }
    }
}
