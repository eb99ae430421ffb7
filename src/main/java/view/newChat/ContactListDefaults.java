/*
 * Holds a shared list that starts as D5.D_2.e, and volatile makes any reassignment visible across
 * threads.
 */
package view.newChat;

import java.util.List;

public abstract class ContactListDefaults {
    public static volatile List emptyContacts = D5.D_2.e;
}
