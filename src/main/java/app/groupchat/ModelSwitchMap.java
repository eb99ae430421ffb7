/*
 * Fills ordinal-indexed int tables at class load, ignoring NoSuchFieldError on each write. The
 * published field gets the ItemType-sized table, where ordinal 5 maps to 1 and every other ordinal
 * maps to 0.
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
        $SwitchMap$app$sorting$SortField = itemTypeMap;
    }
}
