/*
 * Abstract ConstraintLayout helper that can push its own visibility and elevation onto the views
 * it references. readAttributes turns the two flags on from XML, and onAttachedToWindow applies
 * them to each referenced child. Later setVisibility or setElevation calls, like updateLayout, go
 * through refreshLayout on the parent. Subclasses supply applyConstraints.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.GalleryAction;

public abstract class Placeholder extends ConstraintHelper {
    /**
     * Only readAttributes writes these flags here, and it only ever sets them to true, so both
     * stay false unless the attribute appears.
     */
    public boolean applyElevation;
    public boolean applyVisibility;

    @Override
    public final void updateLayout(ConstraintLayout container) {
        refreshLayout(container);
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, PlaceholderAttrs.attributes);
            // getIndexCount covers only attributes actually present in attrs, so a missing
            // attribute leaves its flag false.
            for (int i = 0, count = typedArray.getIndexCount(); i < count; i++) {
                int attr = typedArray.getIndex(i);
                // Index 6 turns on visibility propagation, index 22 elevation propagation.
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            // Recycling hands the array back to the framework; it must not be read after this.
            typedArray.recycle();
        }
    }

    public abstract void applyConstraints(GalleryAction constraints, int containerWidth, int containerHeight);

    public Placeholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Passes this helper's visibility and elevation on to the views it references.
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With neither flag set, the parent is never looked up.
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = this.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintContainer = (ConstraintLayout) parent;
                int visibility = this.getVisibility();
                float elevation = this.getElevation();
                for (int i = 0; i < this.count; ++i) {
                    // Ids are resolved through the parent's id-to-child map; an id with no child
                    // yet is skipped rather than failing.
                    View view = (View) constraintContainer.mChildrenByIds.get(this.ids[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        if (this.applyElevation && elevation > 0.0F) {
                            // The elevation is added to the view's current translationZ, so a view
                            // at 2 under a helper at 4 ends at 6; zero or negative elevation
                            // changes nothing.
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = this.getParent();
        // Outside a ConstraintLayout parent, the new value affects only this view.
        if (parent != null && parent instanceof ConstraintLayout) {
            refreshLayout((ConstraintLayout) parent);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            refreshLayout((ConstraintLayout) parent);
        }

    }
}
