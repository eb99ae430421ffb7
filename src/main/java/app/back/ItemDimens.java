/*
 * Immutable holder pairing column count, row count and spacing with a change callback.
 */
package app.back;

import app.callbacks2.ValueCallback;

public final class ItemDimens {
    public final int columns;
    public final ValueCallback onChange;
    public final int rows;
    public final int spacing;

    /**
     * Arguments come in column, row, spacing, callback order.
     */
    public ItemDimens(int columns, int rows, int spacing, ValueCallback onChange) {
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.onChange = onChange;
    }
}
