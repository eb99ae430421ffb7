/*
 * Click handler that hands one fixed Contact to a selection callback. Each of the seven switch
 * branches, types 0 to 5 and the default, calls onSelect with the same contact and returns Unit,
 * so type does not change the outcome.
 */
package app.contactcall;

import dataModel.Contact;

/**
 * Passes the stored contact to the selection callback.
 */
public final class ContactClickAction implements kotlin.jvm.functions.Function0 {
    public final Contact contact;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int type;

    /**
     * The callback comes first and the type last; fields are stored without null checks, so a null
     * onSelect fails on the first click.
     */
    public ContactClickAction(kotlin.jvm.functions.Function1 function1, Contact contact, int type) {
        this.type = type;
        this.onSelect = function1;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        switch (this.type)
        {
            case 0:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;

            case 1:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;

            case 2:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;

            case 3:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;

            case 4:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;

            case 5:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;

            default:
                this.onSelect.invoke(this.contact);
                return kotlin.Unit.INSTANCE;
        }
    }
}
