/*
 * A check box that can tint its button with four colors resolved from theme attributes.
 * setUseMaterialThemeColors stores the flag and applies either the cached theme tint list or no
 * tint. Attaching to a window re-applies the theme tint when the flag is on but no tint is
 * present.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.ui.color.LazyValueFactory;
import app.ui.widget.CheckBoxBase;

/**
 * Check box whose button can be tinted with colors resolved from the theme.
 */
public final class TintedCheckBox extends CheckBoxBase {

    public ColorStateList materialThemeTint;

    public boolean useMaterialThemeColors;

    /**
     * Rows pair by index with the colors built in getMaterialThemeColorsTintList. A negative
     * attribute means that state must be absent, so row 1 is enabled and unchecked. ColorStateList
     * picks the first matching row.
     */
    public static final int[][] TINT_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint applied some other way is kept. Only a missing tint is replaced here.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the button is tinted with colors from the theme; {@code false} clears the tint.
     *
     * @param useMaterialThemeColors {@code true} to useMaterialThemeColors.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and then cached, so later calls and flag toggles reuse the same list.
        if (materialThemeTint == null) {
            int[] states = new int[4];
            // The three colors are resolved from theme attributes through this view.
            int activatedColor = LazyValueFactory.resolveColor(2130968835, this);
            int inactiveColor = LazyValueFactory.resolveColor(2130968854, this);
            int baseColor = LazyValueFactory.resolveColor(2130968877, this);
            // Enabled and checked uses the activated color with factor 1.0. Enabled and unchecked
            // uses the inactive color with 0.54. Both disabled rows use the inactive color with
            // 0.38, each blended with the base color.
            states[0] = LazyValueFactory.blendColors(1.0F, baseColor, activatedColor);
            states[1] = LazyValueFactory.blendColors(0.54F, baseColor, inactiveColor);
            states[2] = LazyValueFactory.blendColors(0.38F, baseColor, inactiveColor);
            states[3] = LazyValueFactory.blendColors(0.38F, baseColor, inactiveColor);
            materialThemeTint = new ColorStateList(TINT_STATES, states);
        }
        return materialThemeTint;
    }

    public TintedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
