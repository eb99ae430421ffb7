package view;

import app.compare.MathUtils;
import dataModel.Call;
import dataModel.Chat;
import dataModel.Message;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    // Sorts in descending order of the compared key
    @Override
    public final int compare(Object obj, Object obj2) {
        // Every case swaps the two arguments, which gives the descending order. Kind 2 and the
        // default both order chats by their pin flag alone.
        switch (this.kind) {
            case 0:
                return MathUtils.compare(((Call) obj2).getCreatedAt(), ((Call) obj).getCreatedAt());
            case 1:
                return MathUtils.compare(((Message) obj2).getSortId(), ((Message) obj).getSortId());
            case 2:
                return MathUtils.compare(((Chat) obj2).isPin(), ((Chat) obj).isPin());
            default:
                return MathUtils.compare(((Chat) obj2).isPin(), ((Chat) obj).isPin());
        }
    }
}
