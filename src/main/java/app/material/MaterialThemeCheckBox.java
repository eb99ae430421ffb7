/*
 * Checkbox that can tint its button from a theme-derived color state list, switched on or off
 * through setUseMaterialThemeColors. The list is built on first use, cached in tintList and reused
 * afterwards. onAttachedToWindow reapplies it when the flag is on but no button tint is present.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.media.session.b_2;
import android.util.AttributeSet;

import o.AudioCallActionObject;

public final class MaterialThemeCheckBox extends AudioCallActionObject {

    /**
     * Rows line up index by index with the colors array in getMaterialThemeColorsTintList.
     * ColorStateList takes the first matching row, so enabled-checked is tested before the
     * unchecked and disabled rows.
     */
    public static final int[][] STATE_COLORS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        if (enabled) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colors = new int[4];
            // Colors resolved from theme attribute resource ids
            int colorControlActivated = b_2.p(2130968835, this);
            int colorControlNormal = b_2.p(2130968854, this);
            int colorSurface = b_2.p(2130968877, this);
            // Checked and enabled uses factor 1f with the activated color, and unchecked enabled
            // uses 0.54f. Both disabled rows use 0.38f with the normal color, so a disabled box
            // shows no activated color even when checked.
            colors[0] = b_2.z(1f, colorSurface, colorControlActivated);
            colors[1] = b_2.z(0.54f, colorSurface, colorControlNormal);
            colors[2] = b_2.z(0.38f, colorSurface, colorControlNormal);
            colors[3] = b_2.z(0.38f, colorSurface, colorControlNormal);
            tintList = new ColorStateList(STATE_COLORS, colors);
        }
        return tintList;
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
