/*
 * Checkbox that can tint its button from a theme-derived color state list, switched on or off
 * through setUseMaterialThemeColors. The list is built on first use, cached in tintList and reused
 * afterwards. onAttachedToWindow reapplies it when the flag is on but no button tint is present.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import com.google.android.material.color.MaterialColors;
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
            int colorControlActivated = MaterialColors.getColor(this, 2130968835);
            int colorControlNormal = MaterialColors.getColor(this, 2130968854);
            int colorSurface = MaterialColors.getColor(this, 2130968877);
            // Checked and enabled uses factor 1f with the activated color, and unchecked enabled
            // uses 0.54f. Both disabled rows use 0.38f with the normal color, so a disabled box
            // shows no activated color even when checked.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorControlNormal, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            tintList = new ColorStateList(STATE_COLORS, colors);
        }
        return tintList;
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
