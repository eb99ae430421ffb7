/*
 * Re-invokes SelectedMediaCountLabel with a count, a visibility flag, a size, a modifier, and the
 * stored changed and defaults words. The variant is kept and switched on, but both branches make
 * the same call with the same arguments, so every variant value yields the same label.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SizedContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int count;
    public final boolean visible;
    public final float size;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * variant comes last and is not range-checked; every value other than 0 lands in the default
     * branch.
     */
    public SizedContent(int count, boolean visible, float size, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.count = count;
        this.visible = visible;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int count = this.count;
                boolean visible = this.visible;
                float size = this.size;
                Modifier modifier = this.modifier;
                // The changed word is forwarded through updateChangedFlags with bit 0 set, so 0
                // becomes updateChangedFlags(1); defaults passes through unchanged.
                AttachmentPickerComponents.SelectedMediaCountLabel(count, visible, size, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int count = this.count;
                boolean visible = this.visible;
                float size = this.size;
                Modifier modifier = this.modifier;
                AttachmentPickerComponents.SelectedMediaCountLabel(count, visible, size, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
