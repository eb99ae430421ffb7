/*
 * A stateless CoordinatorLayout behaviour shared through instance. update moves child up by as
 * much as dependency has moved up, keeping child's translationY between minus its height and zero.
 * layoutChild shifts dependency up when child's hit rect reaches into a band around the layout's
 * bottom edge sized by dependency's bottom margin. When a nested scroll stops, child is animated
 * fully up or fully back.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.AppUtils;

public final class CoordinatorBehavior extends AppUtils {
    public static final CoordinatorBehavior instance = new CoordinatorBehavior();

    @Override // app.font.AppUtils
    public final void update(CoordinatorLayout parent, View child, View dependency) {
        // Example: child at -10 and dependency at -30 give -10 - (-30) = 20, which is clamped to
        // 0. With a 100px child, -150 clamps to -100.
        child.setTranslationY(Math.min(Math.max(child.getTranslationY() - dependency.getTranslationY(), -child.getHeight()), 0.0f));
    }

    @Override // app.font.AppUtils
    public final boolean layoutChild(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        int height;
        ViewGroup.MarginLayoutParams marginLayoutParams = dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) dependency.getLayoutParams() : null;
        Integer valueOf = marginLayoutParams != null ? Integer.valueOf(marginLayoutParams.bottomMargin) : null;
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            Rect rect = new Rect();
            coordinatorLayout.onDescendantInvalidated(child, child);
            child.getHitRect(rect);
            // intersect replaces rect with the overlap, so rect.bottom is the clipped bottom.
            // Example: height 1000, margin 40 and an overlap bottom of 990 give 1000 - 990 + 40 =
            // 50, so dependency moves to -50.
            if (rect.intersect(0, coordinatorLayout.getHeight() - intValue, coordinatorLayout.getWidth(), coordinatorLayout.getHeight() + intValue) && (height = (coordinatorLayout.getHeight() - rect.bottom) + intValue) > 0) {
                dependency.setTranslationY(-height);
                return true;
            }
        }
        // Every path returns true, including when dependency has no margin params.
        return true;
    }

    @Override // app.font.AppUtils
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        // The snap threshold is 70% of child's height. For a 200px child, -150 animates to -200,
        // while -100 animates back to 0.
        if (child.getTranslationY() < (-child.getHeight()) * 0.7f) {
            child.animate().translationY(-child.getHeight()).start();
        } else {
            child.animate().translationY(0.0f).start();
        }
    }
}
