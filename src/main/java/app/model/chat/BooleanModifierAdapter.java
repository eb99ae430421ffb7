/*
 * Re-runs one of five composables that all take a boolean, a Modifier, a Composer and change
 * flags, chosen by kind: 0 calls SharedGroupsSection, 1 CallRowSelectionCheckbox, 2
 * MessageSelectionCheckbox, 3 ContactRowSelectionCheckbox, and any other value OnlineStatusBadge.
 * The constructor captures every argument in final fields, so each restart replays exactly the
 * values of the first call.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.CallsPageKt;
import view.component.messageViews.MessageItemComposables;
import view.component.otherViews.ContactViewKt;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class BooleanModifierAdapter implements Function2 {
    /**
     * Selects the target composable in invoke; any value other than 0 to 3 falls through to the
     * badge.
     */
    public final int kind;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * The change bits of the original call; every branch sets bit 0 before forwarding them.
     */
    public final int changedFlags;

    public BooleanModifierAdapter(boolean z, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer; the Integer cast and getClass() on the second
        // only check its type and non-null value, which is otherwise unused.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 marks the call as forced, so the restarted composable runs its
                // body instead of skipping it.
                UserProfilePageKt.SharedGroupsSection(this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                CallsPageKt.CallRowSelectionCheckbox(this.enabled, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                MessageItemComposables.MessageSelectionCheckbox(this.enabled, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                ContactViewKt.ContactRowSelectionCheckbox(this.enabled, this.modifier, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                ContactViewKt.OnlineStatusBadge(this.enabled, this.modifier, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
