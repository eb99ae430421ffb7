/*
 * Binds one DeviceContact to a callback so that a click can report that contact. invoke passes the
 * stored contact to onContact and returns C5.G_2.a. Both variant branches do the same thing, so
 * variant has no effect on the outcome.
 */
package view.newChat;

import dataModel.DeviceContact;

public final class ContactClickAction implements U5.a_2 {
    public final DeviceContact contact;
    public final U5.l onContact;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onContact.invoke(this.contact);
                return C5.G_2.a;
            default:
                this.onContact.invoke(this.contact);
                return C5.G_2.a;
        }
    }

    public ContactClickAction(U5.l onContact, DeviceContact deviceContact, int variant) {
        this.variant = variant;
        this.onContact = onContact;
        this.contact = deviceContact;
    }
}
