/*
 * Holds the arguments of UserProfilePageKt.ContactList and replays that call when invoked with a
 * Composer, recomputing the flags from extraFlags each time. kind is checked on every call, but
 * both branches make the same call with the same fields, so its value never changes the outcome.
 */
package userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ContactListRecompose implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int extraFlags;
    /**
     * Passed straight through to ContactList; nothing here checks it against the size of contacts.
     */
    public final int selectedIndex;
    public final List contacts;

    public ContactListRecompose(List list, kotlin.jvm.functions.Function1 onSelect, int selectedIndex, Modifier modifier, int extraFlags, int kind) {
        this.kind = kind;
        this.contacts = list;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.modifier = modifier;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before updateChangedFlags, so an extraFlags of 4 becomes 5. A
                // non-Integer second argument fails the cast first.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags | 1);
                UserProfilePageKt.ContactList(contacts, onSelect, selectedIndex, modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(extraFlags | 1);
                UserProfilePageKt.ContactList(contacts, onSelect, selectedIndex, modifier, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }

    }
}
