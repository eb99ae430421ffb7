/*
 * Builds, once at class load, a table sized to the number of ItemKind values that maps a position
 * to a case number. Positions 0 to 5 map to 1 to 6, position 7 maps to 7 and position 6 maps to 8.
 * Unassigned entries stay 0.
 */
package app.time.format;

import app.model.ItemKind;

import io.sentry.hints.i_2;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$R4$l;

    static {
        int[] map = new int[ItemKind.values().length];
        try {
            i_2 companion = ItemKind.Companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            i_2 companion = ItemKind.Companion;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            i_2 companion = ItemKind.Companion;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            i_2 companion = ItemKind.Companion;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            i_2 companion = ItemKind.Companion;
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            i_2 companion = ItemKind.Companion;
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Positions 7 and 6 are written in this order, so they map to 7 and 8. Each write sits in
        // its own try block, so a NoSuchFieldError leaves only that entry at 0.
        try {
            i_2 companion = ItemKind.Companion;
            map[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            i_2 companion = ItemKind.Companion;
            map[6] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$R4$l = map;
    }
}
