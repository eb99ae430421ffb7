/*
 * Orders contacts so that those SavedMessages.isSelf reports as belonging to the given user come
 * first.
 */
package app.chat.contacts;

import app.compare.MathUtils;

import dataModel.Contact;
import dataModel.SavedMessages;

import java.util.Comparator;

public final class SelfFirstComparator implements Comparator {
    public final int sortMode;
    public final String userId;

    public SelfFirstComparator(String userId, int sortMode) {
        this.sortMode = sortMode;
        this.userId = userId;
    }

    @Override // java.util.Comparator
    public final int compare(Object t1, Object t2) {
        String userId = this.userId;
        // All three modes run the same comparison, so sortMode only selects which identical branch
        // runs.
        switch (this.sortMode) {
            case 0:
                SavedMessages savedMessages = SavedMessages.INSTANCE;
                // The arguments are swapped, t2's flag before t1's, which reverses boolean order:
                // with false below true, a self contact compared with another contact yields a
                // negative result and sorts ahead, while two self or two non-self contacts compare
                // equal.
                return MathUtils.compareValues(savedMessages.isSelf((Contact) t2, userId), savedMessages.isSelf((Contact) t1, userId));
            case 1:
                SavedMessages savedMessages2 = SavedMessages.INSTANCE;
                return MathUtils.compareValues(savedMessages2.isSelf((Contact) t2, userId), savedMessages2.isSelf((Contact) t1, userId));
            default:
                SavedMessages savedMessages3 = SavedMessages.INSTANCE;
                return MathUtils.compareValues(savedMessages3.isSelf((Contact) t2, userId), savedMessages3.isSelf((Contact) t1, userId));
        }
    }
}
