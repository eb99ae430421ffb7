/*
 * Orders TextEntitySpan objects by their start field through ComparisonUtils.compareStarts; an
 * element of any other type causes a ClassCastException.
 */
package view.component;

import app.util.ComparisonUtils;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object itemA, Object itemB) {
        return ComparisonUtils.compareStarts(((TextEntitySpan) itemA).getStart(), ((TextEntitySpan) itemB).getStart());
    }
}
