/*
 * Holds a shared list that starts as kotlin.collections.CollectionsKt.emptyList(), and volatile makes any reassignment visible across
 * threads.
 */
package view.newChat;

import java.util.List;

public abstract class ContactListDefaults {
    public static volatile List emptyContacts = kotlin.collections.CollectionsKt.emptyList();
}
