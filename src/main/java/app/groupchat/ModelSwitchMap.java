/*
 * Fills ordinal-indexed int tables at class load, ignoring NoSuchFieldError on each write. The
 * published field gets the SortField-sized table, where ordinal 0 maps to 1, ordinal 1 maps to 2
 * and every other ordinal maps to 0.
 */
package app.groupchat;

import app.sorting.SortField;
import app.types.ItemType;

public abstract class ModelSwitchMap {
    public static final int[] $SwitchMap$app$sorting$SortField;

    static {
        int[] sortFieldMap = new int[SortField.values().length];
        try {
            sortFieldMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortField nameField = SortField.Name;
            sortFieldMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] itemTypeMap = new int[ItemType.values().length];
        try {
            itemTypeMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sorting$SortField = sortFieldMap;
    }
}
