/*
 * Singleton visibility option with the key contacts. Its label is read from
 * AppDependencies.contactsLabel when the class initialises.
 */
package app.di2;

import app.profile.resources.AppDependencies;
import org.jetbrains.compose.resources.StringResource;

public final class ContactsVisibility extends VisibilityOption {
    public static final ContactsVisibility CONTACTS = new ContactsVisibility("contacts", (StringResource) AppDependencies.contactsLabel.getValue());

    public ContactsVisibility(String key, StringResource label) {
        super(key, label);
    }

    /**
     * Any two ContactsVisibility objects are equal whatever their key or label. hashCode returns a
     * constant to stay consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactsVisibility)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -681790217;
    }

    @Override
    public final String toString() {
        return "Contacts";
    }
}
