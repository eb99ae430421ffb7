/*
 * Sorts chats by a normalized activity time taken from the last message's creation time and the
 * update time.
 */
package view.archivedChats;

import app.time.DateUtils;

import dataModel.Chat;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChatRecencyComparator implements Comparator {
    // Orders the most recently active chat first.
    @Override
    public final int compare(Object o1, Object o2) {
        // The arguments are swapped so the order is descending; with times 100 for o1 and 200 for
        // o2 the result is positive, putting o2 first, and null times sort last.
        Chat chat = (Chat) o2;
        Long l = DateUtils.normalizeTimestamp(chat.getLastMessageCreatedAt(), chat.getUpdatedAt());
        Chat chat1 = (Chat) o1;
        return ComparisonsKt.compareValues(l, DateUtils.normalizeTimestamp(chat1.getLastMessageCreatedAt(), chat1.getUpdatedAt()));
    }
}
