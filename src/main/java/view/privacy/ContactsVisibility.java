/*
 * The "contacts" visibility option, exposed as the CONTACTS singleton. Its policy resource is read
 * from AppPreferences.contactsText at class load, and toString returns "Contacts" rather than the
 * label.
 */
package view.privacy;

import app.profile.resources.AppPreferences;

public final class ContactsVisibility extends VisibilityOption {
   public static final ContactsVisibility CONTACTS = new ContactsVisibility("contacts", (org.jetbrains.compose.resources.StringResource)AppPreferences.contactsText.getValue());

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Equality is by type alone, so any two ContactsVisibility instances are equal, which
         // matches the constant hashCode.
         return other instanceof ContactsVisibility ? true : false;
      }
   }

   @Override
   public int hashCode() {
      return -681790217;
   }

   @Override
   public String toString() {
      return "Contacts";
   }

   public ContactsVisibility(String label, org.jetbrains.compose.resources.StringResource policy) {
      super(label, policy);
   }
}
