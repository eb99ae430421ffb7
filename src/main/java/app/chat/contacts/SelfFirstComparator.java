package app.chat.contacts;

import app.compare.MathUtils;

import dataModel.Contact;
import dataModel.SavedMessages;

import java.util.Comparator;

public final class SelfFirstComparator implements Comparator {
    public final int sortMode;
    public final String userId;

    public SelfFirstComparator(String str, int i) {
        this.sortMode = i;
        this.userId = str;
    }

    /**
     * The arguments are reversed, so the sort is descending on isSelf and puts the own contact
     * ahead of the others.
     */
    @Override // java.util.Comparator
    public final int compare(Object t1, Object t2) {
        String str = this.userId;
        // All modes currently compare identically.
        switch (this.sortMode) {
            case 0:
                SavedMessages savedMessages = SavedMessages.INSTANCE;
                return MathUtils.compareValues(savedMessages.isSelf((Contact) t2, str), savedMessages.isSelf((Contact) t1, str));
            case 1:
                SavedMessages savedMessages2 = SavedMessages.INSTANCE;
                return MathUtils.compareValues(savedMessages2.isSelf((Contact) t2, str), savedMessages2.isSelf((Contact) t1, str));
            default:
                SavedMessages savedMessages3 = SavedMessages.INSTANCE;
                return MathUtils.compareValues(savedMessages3.isSelf((Contact) t2, str), savedMessages3.isSelf((Contact) t1, str));
        }
    }
}
