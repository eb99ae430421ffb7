/*
 * Restart lambda for ComposeBottomBar.SizeLabel: it keeps a nullable byte count, a visibility flag
 * and a modifier from one call, and replays the call with the given Composer. kind comes from the
 * last constructor argument and selects a branch, but both branches make the identical call, so
 * its value does not change the output.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeLabelComposable implements Function2 {
    public final int kind;
    /**
     * A boxed Long, so it may be null; it is passed through as is.
     */
    public final Long sizeBytes;
    public final boolean visible;
    public final Modifier modifier;
    public final int changedBits;

    /**
     * kind is the last parameter, after changedBits; swapping the two ints would hand SizeLabel
     * the wrong flags.
     */
    public SizeLabelComposable(Long sizeBytes, boolean visible, Modifier modifier, int changedBits, int kind) {
        this.kind = kind;
        this.sizeBytes = sizeBytes;
        this.visible = visible;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch(kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Bit 0 is ORed in before updateChangedFlags, the same as in the default
                    // branch.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                    boolean availVisible = visible;
                    Modifier modifier = this.modifier;
                    Long bytes = sizeBytes;

                    ComposeBottomBar.SizeLabel(bytes, availVisible, modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                    boolean availVisible = visible;
                    Modifier modifier = this.modifier;
                    Long bytes = sizeBytes;

                    ComposeBottomBar.SizeLabel(bytes, availVisible, modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
