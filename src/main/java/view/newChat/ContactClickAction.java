/*
 * Binds one DeviceContact to a callback so that a click can report that contact. invoke passes the
 * stored contact to onContact and returns kotlin.Unit.INSTANCE. Both variant branches do the same thing, so
 * variant has no effect on the outcome.
 */
package view.newChat;

import dataModel.DeviceContact;

public final class ContactClickAction implements kotlin.jvm.functions.Function0 {
    public final DeviceContact contact;
    public final kotlin.jvm.functions.Function1 onContact;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onContact.invoke(this.contact);
                return kotlin.Unit.INSTANCE;
            default:
                this.onContact.invoke(this.contact);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ContactClickAction(kotlin.jvm.functions.Function1 onContact, DeviceContact deviceContact, int variant) {
        this.variant = variant;
        this.onContact = onContact;
        this.contact = deviceContact;
    }
}
