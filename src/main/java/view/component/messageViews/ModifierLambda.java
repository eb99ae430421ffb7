/*
 * Stores a boolean and a Modifier for four composables that share a (boolean, Modifier, composer,
 * mask) shape, so the one kind selects can be called again. invoke adjusts the mask once, before
 * the switch. kind 0 calls MessageItemKt.MessageSelectionCheckbox, kind 1 calls
 * ContactComponents.selectionCheckbox and kind 2 calls ContactComponents.onlineStatusBadge. Any
 * other value calls CallsPageKt.callsPageContent.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.contacts.ContactComponents;
import view.CallsPageKt;

public final class ModifierLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable is re-invoked when this scope recomposes
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;

    public ModifierLambda(final boolean enabled, final Modifier modifier, final int changedFlags, final int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Computed before the switch because every branch passes the same adjusted mask.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        switch (this.kind) {
            // Covers every kind except 0, 1 and 2, for example 3 or -1.
            default: {
                CallsPageKt.callsPageContent(this.enabled, this.modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                MessageItemKt.MessageSelectionCheckbox(this.enabled, this.modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ContactComponents.selectionCheckbox(this.enabled, this.modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ContactComponents.onlineStatusBadge(this.enabled, this.modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
