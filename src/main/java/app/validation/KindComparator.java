/*
 * One Comparator class gives two unrelated orderings, chosen by the kind fixed at construction:
 * kind 0 compares AndroidSystemContactDirectory priorities, and any other kind compares the String
 * in field e.
 */
package app.validation;

import java.util.Comparator;

import app.compare.MathUtils;

public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // descending order
                return MathUtils.compare(((AndroidSystemContactDirectory) obj2).priority, ((AndroidSystemContactDirectory) obj).priority);
            default:
                // Arguments go in their natural order here, so the ordering is ascending;
                // arguments of the wrong type for the kind throw ClassCastException.
                return MathUtils.compare((String) ((j5.k) obj).e, (String) ((j5.k) obj2).e);
        }
    }
}
