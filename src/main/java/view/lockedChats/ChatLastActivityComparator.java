/*
 * Compares Chat objects by the later of each chat's last-message time and update time, as returned
 * by TimeUtils.latestActivity.
 */
package view.lockedChats;

import dataModel.Chat;

import java.util.Comparator;

import time.TimeUtils;

public final class ChatLastActivityComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        Chat chat2 = (Chat) o1;
        Long activity = TimeUtils.latestActivity(chat2.getLastMessageCreatedAt(), chat2.getUpdatedAt());
        Chat chat = (Chat) o;
        // The second chat's activity is passed first, so the operands are reversed.
        return kotlin.comparisons.ComparisonsKt.compareValues(activity, TimeUtils.latestActivity(chat.getLastMessageCreatedAt(), chat.getUpdatedAt()));
    }
}
