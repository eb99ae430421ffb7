/*
 * State-update function that returns a copy of the given NewGroupState, made through copy$default
 * and supplying the captured contacts and selected contacts. Both kinds build the copy in exactly
 * the same way, so kind does not change the result.
 */
package view.group.newGroup;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ContactsTransformLambda implements Function1 {
    public final int kind;
    public final List contacts;
    public final ArrayList selectedContacts;

    public ContactsTransformLambda(List list, ArrayList arrayList, int i) {
        this.kind = i;
        this.contacts = list;
        this.selectedContacts = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                NewGroupState state = (NewGroupState) obj;
                // The false and null arguments are positional placeholders; the trailing mask
                // passed to copy$default decides which of the given values the copy actually uses.
                return NewGroupState.copy$default(state, false, null, null, this.contacts, this.selectedContacts, null, false, 999);
            default:
                NewGroupState state2 = (NewGroupState) obj;
                return NewGroupState.copy$default(state2, false, null, null, this.contacts, this.selectedContacts, null, false, 999);
        }
    }
}
