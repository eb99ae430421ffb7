/*
 * Keeps one shared list of DeviceContact values in a volatile static field, starting as an empty
 * list.
 */
package view.newChat;

import java.util.List;

public abstract class ContactListHolder {
    public static volatile List<dataModel.DeviceContact> contacts = kotlin.collections.CollectionsKt.emptyList();
}
