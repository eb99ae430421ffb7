/*
 * Compares Chat objects by the later of each chat's last-message time and update time, as returned
 * by DateUtils.normalizeTimestamp.
 */
package view.lockedChats;

import app.time.DateUtils;
import dataModel.Chat;

import java.util.Comparator;


public final class ChatLastActivityComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        Chat chat2 = (Chat) o1;
        Long activity = DateUtils.normalizeTimestamp(chat2.getLastMessageCreatedAt(), chat2.getUpdatedAt());
        Chat chat = (Chat) o;
        // The second chat's activity is passed first, so the operands are reversed.
        return kotlin.comparisons.ComparisonsKt.compareValues(activity, DateUtils.normalizeTimestamp(chat.getLastMessageCreatedAt(), chat.getUpdatedAt()));
    }
}
