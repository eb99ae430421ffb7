/*
 * Holds a fixed list of ten sample IndexedItem entries with ids "1" to "10", which the story
 * screen preview in ComposableSingletons3 displays.
 */
package view;

import stories.IndexedItem;

import java.util.List;

/**
 * Abstract and holding only a static field, so it cannot be instantiated directly.
 */
public abstract class SampleContacts {
    public static final List contacts = kotlin.collections.CollectionsKt.listOf(new IndexedItem[]{new IndexedItem(3, 25, "1", "نگین"), new IndexedItem(1, 12, "2", "علیرضا"), new IndexedItem(1, 40, "3", "کاوه نمونه"), new IndexedItem(0, 55, "4", "شیرین آزمون"), new IndexedItem(0, 5, "5", "بهرام آزمایشی"), new IndexedItem(2, 18, "6", "سارا"), new IndexedItem(0, 33, "7", "مهدی"), new IndexedItem(4, 2, "8", "آتنا"), new IndexedItem(0, 67, "9", "حمیدرضا"), new IndexedItem(1, 9, "10", "نوشین")});
}
