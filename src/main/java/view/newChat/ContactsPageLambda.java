/*
 * Re-runs the ContactsListSection composable with the fifteen values it captured, so Compose can
 * restart that call. The constructor copies two immutable lists, the selected-id set, the query,
 * two flags, an IncomingShare, five callbacks, a modifier, and the caller's changed and default
 * flag words. invoke passes them back in the same order, with the Composer taken from its first
 * argument.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.IncomingShare;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class ContactsPageLambda implements Function2 {
    public final Function0 $onCancel;
    public final boolean $canDelete;
    public final kotlinx.collections.immutable.ImmutableList $contactsState;
    public final int $$changed;
    /**
     * A bit mask of parameters left at their default values. It is handed back to
     * ContactsListSection after updateChangedFlags.
     */
    public final int $$default;
    public final IncomingShare $onAction;
    public final Function1 $onSelect;
    public final Set $selectedIds;
    public final boolean $showDivider;
    /**
     * Unlike the other captures, this field has no $ prefix. It is passed as ContactsListSection's
     * fourth argument.
     */
    public final String query;
    public final kotlinx.collections.immutable.ImmutableList $listState;
    public final Function1 $onDismiss;
    public final Function0 $onConfirm;
    public final Function1 $onInviteContact;
    public final Modifier $modifier;

    public ContactsPageLambda(kotlinx.collections.immutable.ImmutableList contactsState, kotlinx.collections.immutable.ImmutableList listState, Set selectedIds, String query, boolean canDelete, boolean showDivider, IncomingShare onAction, Function1 onSelect, Function1 onDismiss, Function0 onConfirm, Function0 onCancel, Function1 onInviteContact, Modifier modifier, int $changed, int $default) {
        $contactsState = contactsState;
        $listState = listState;
        $selectedIds = selectedIds;
        this.query = query;
        $canDelete = canDelete;
        $showDivider = showDivider;
        $onAction = onAction;
        $onSelect = onSelect;
        $onDismiss = onDismiss;
        $onConfirm = onConfirm;
        $onCancel = onCancel;
        $onInviteContact = onInviteContact;
        $modifier = modifier;
        $$changed = $changed;
        $$default = $default;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        // Bit 0 is forced on in the changed word so the restarted call is not skipped. Both flag
        // words go through updateChangedFlags before being passed on.
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        Function1 onInviteContact = this.$onInviteContact;
        Modifier modifier = this.$modifier;
        // The argument order must stay matched to the constructor and to ContactsListSection's
        // parameters. Reordering any one of them silently swaps values of the same type, such as
        // the two lists or the Function1 callbacks.
        NewChatPageKt.ContactsListSection(this.$contactsState, this.$listState, this.$selectedIds, this.query, this.$canDelete, this.$showDivider, this.$onAction, this.$onSelect, this.$onDismiss, this.$onConfirm, this.$onCancel, onInviteContact, modifier, $composer, n2, n3);
        return Unit.INSTANCE;
    }
}
