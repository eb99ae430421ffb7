/*
 * Immutable holder pairing column count, row count and spacing with a change callback.
 */
package app.back;

import kotlin.jvm.functions.Function1;

public final class ItemDimens {
    public final int columns;
    public final Function1 onChange;
    public final int rows;
    public final int spacing;

    /**
     * Arguments come in column, row, spacing, callback order.
     */
    public ItemDimens(int columns, int rows, int spacing, Function1 onChange) {
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.onChange = onChange;
    }
}
