/*
 * Comparator whose key depends on kind: calls by createdAt, messages by sortId, and chats by isPin
 * for kind 2 and any other kind.
 */
package view;

import app.compare.MathUtils;
import dataModel.Call;
import dataModel.Chat;
import dataModel.Message;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    // Sorts in descending order of the compared key
    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                // Passing right before left reverses the comparison, so a call created later
                // compares as smaller and is placed earlier.
                return MathUtils.compare(((Call) right).getCreatedAt(), ((Call) left).getCreatedAt());
            case 1:
                return MathUtils.compare(((Message) right).getSortId(), ((Message) left).getSortId());
            case 2:
                // Chats with equal isPin compare as 0, so this key alone does not order them among
                // themselves.
                return MathUtils.compare(((Chat) right).isPin(), ((Chat) left).isPin());
            default:
                return MathUtils.compare(((Chat) right).isPin(), ((Chat) left).isPin());
        }
    }
}
