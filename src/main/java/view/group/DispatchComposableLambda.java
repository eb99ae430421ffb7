/*
 * Replays one of five composables that each take only a Modifier.Companion and a boolean. classId
 * 0 to 3 choose among four of them, and every other value goes to SpacerComposable.spacer. All
 * five callees take their arguments in the same order: the updated flags, the Composer from
 * invoke's first argument, the modifier, then the boolean. invoke unboxes its second argument and
 * discards it, using the flags stored at construction instead.
 */
package view.group;

import kotlin.Unit;

import app.di2.ComposeRowHelper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import view.HomePageKt;

import view.component.SpacerComposable;

import view.group.info.GroupAccessSheets;

// Composable restart lambda; classId selects which composable is invoked again.
public final class DispatchComposableLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final int changedFlags;
    public final int classId;

    /**
     * Both constructors fill the same three fields plus classId and differ only in parameter
     * order, so either one can build any of the five cases.
     */
    public DispatchComposableLambda(boolean enabled, Modifier.Companion modifier, int changedFlags, int i) {
        this.classId = i;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Whatever its parameter names, typeKey is stored as changedFlags and generationKey as the
     * boolean passed to the callee.
     */
    public DispatchComposableLambda(Modifier.Companion field, boolean generationKey, int typeKey, int i) {
        this.classId = i;
        this.modifier = field;
        this.enabled = generationKey;
        this.changedFlags = typeKey;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                // updateChangedFlags receives the stored flags with bit 0 set, which tells the
                // restarted composable to run rather than skip.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                GalleryAction.optionRow(changedFlags, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                GroupAccessSheets.permissionRadioButton(changedFlags, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeRowHelper.rowItem(changedFlags, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomePageKt.ChatRowSelectionCheckbox(changedFlags, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            // Any classId other than 0 to 3 reaches this branch, including negative values.
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SpacerComposable.spacer(changedFlags, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
