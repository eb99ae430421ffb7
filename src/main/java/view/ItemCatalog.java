/*
 * Holds a fixed list of ten StoryListItem entries, identified by the strings "1" to "10". Each
 * entry carries two integer values and a display name, and the list is built once when the class
 * loads.
 */
package view;

import java.util.List;
import app.model.StoryListItem;

public abstract class ItemCatalog {
    public static final List items = kotlin.collections.CollectionsKt.listOf(new StoryListItem[]{new StoryListItem(3, 25, "1", "نگین"), new StoryListItem(1, 12, "2", "علیرضا"), new StoryListItem(1, 40, "3", "کاوه رستمی"), new StoryListItem(0, 55, "4", "پریسا نادری"), new StoryListItem(0, 5, "5", "جعفر پناهی"), new StoryListItem(2, 18, "6", "سارا"), new StoryListItem(0, 33, "7", "مهدی"), new StoryListItem(4, 2, "8", "آتنا"), new StoryListItem(0, 67, "9", "حمیدرضا"), new StoryListItem(1, 9, "10", "نوشین")});
}
