/*
 * Places a coordinator child through the overridable layoutChild step and then lazily creates one
 * m_2 helper for it. The helper's fields receive the child's current top and left, and the view is
 * shifted by its distance from those stored values.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.m_2;


import coordinator.ChildBehavior;

abstract public class ViewOffsetBehavior extends ChildBehavior {
    public m_2 offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        // Created only on the first layout, so later layouts reuse the helper bound to the first
        // child passed in.
        if (this.offsetHelper == null) {
            this.offsetHelper = new m_2(child);
        }

        // Record the laid-out position, then re-apply the offsets relative to it.
        m_2 helper = this.offsetHelper;
        View view = helper.e;
        helper.w = view.getTop();
        helper.x = view.getLeft();

        helper = this.offsetHelper;
        view = helper.e;
        view.offsetTopAndBottom(0 - (view.getTop() - helper.w));

        View offsetView = this.offsetHelper.e;
        offsetView.offsetLeftAndRight(0 - (offsetView.getLeft() - this.offsetHelper.x));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.k(layoutDirection, child);
    }
}
