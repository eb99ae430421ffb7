/*
 * Builds the Context a view should inflate with. It reads an overlay theme id from the attributes
 * and wraps the base context in a ContentWidthMode with that id. It then applies, on top, the
 * theme named by android:theme, or by a second attribute if that is unset. Each TypedArray is
 * recycled as soon as its ids are read.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.view.ContentWidthMode;

public abstract class ThemeUtils {
    public static final int[] overlayAttrs = {2130969521};
    public static final int[] themeAttrs = {android.R.attr.theme, 2130969940};

    // Wraps the context in the overlay theme from the attributes, unless it already carries that theme.
    public static Context createThemedContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        boolean alreadyOverlayed;
        boolean matches;
        TypedArray overlayArray = baseContext.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // An id of 0 means the attribute is not set, and then the base context is returned
        // unchanged.
        int themeId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        if (themeId != 0) {
            ContentWidthMode existing = baseContext instanceof ContentWidthMode ? (ContentWidthMode) baseContext : null;
            // Comparing themeResource stops the same overlay from being stacked again when a view
            // is inflated inside a context that already carries it.
            if (existing != null && existing.themeResource == themeId) {
                matches = true;
            } else {
                matches = false;
            }
            alreadyOverlayed = matches;
        } else {
            alreadyOverlayed = false;
        }
        if (themeId != 0 && !alreadyOverlayed) {
            ContentWidthMode result = new ContentWidthMode(baseContext, themeId);
            TypedArray ta = baseContext.obtainStyledAttributes(attrs, themeAttrs);
            int themeId2 = ta.getResourceId(0, 0);
            int fallbackId = ta.getResourceId(1, 0);
            ta.recycle();
            // android:theme takes priority. For example, with theme 0 and a second id of X, X is
            // applied; with both set, only the android:theme id is applied.
            if (themeId2 == 0) {
                themeId2 = fallbackId;
            }
            if (themeId2 != 0) {
                // force=true lets this style override values the overlay theme already set.
                result.getTheme().applyStyle(themeId2, true);
            }
            return result;
        }
        return baseContext;
    }
}
