/*
 * Keeps one shared list of Contact values in a volatile static field, starting as an empty list.
 */
package view.newChat;

import java.util.List;

public abstract class ContactListCache {
    public static volatile List<dataModel.Contact> contacts = kotlin.collections.CollectionsKt.emptyList();
}
