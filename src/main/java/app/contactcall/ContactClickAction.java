package app.contactcall;

import dataModel.Contact;

/**
 * Passes the stored contact to the selection callback.
 */
public final class ContactClickAction implements B5.a_2 {
    public final Contact contact;
    public final B5.l onSelect;
    public final int type;

    /**
     * The callback comes first and the contact second, unlike the field order. The type does not
     * change the behaviour.
     */
    public ContactClickAction(B5.l function1, Contact contact, int type) {
        this.type = type;
        this.onSelect = function1;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        // Every type, including values outside 0..5, passes the stored contact to onSelect
        // unchanged.
        switch (this.type)
        {
            case 0:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;

            case 1:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;

            case 2:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;

            case 3:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;

            case 4:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;

            case 5:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;

            default:
                this.onSelect.invoke(this.contact);
                return app.annotations.E_2.a;
        }
    }
}
