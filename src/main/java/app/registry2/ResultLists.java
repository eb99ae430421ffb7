/*
 * Holds four untyped ArrayList results side by side in fixed positions; the no-argument
 * constructor starts all four as new empty lists, so none of the fields is null.
 */
package app.registry2;

import java.util.ArrayList;

public final class ResultLists {
    public final ArrayList primary;
    public final ArrayList secondary;
    public final ArrayList tertiary;
    public final ArrayList quaternary;

    /**
     * The given lists are stored by reference, so later changes made by the caller show through
     * these fields.
     */
    public ResultLists(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.primary = arrayList;
        this.secondary = arrayList2;
        this.tertiary = arrayList3;
        this.quaternary = arrayList4;
    }

    public ResultLists() {
        this(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
    }
}
