/*
 * Re-invokes RecentMediaGrid with values captured at construction: the media items, the current
 * selection, the selection and paging flags, the column count, a label, a ChatActions object, an
 * item-click callback and a modifier. Two flag words are stored because the grid takes two. Only
 * the first has bit 0 set before updateChangedFlags; the second goes through updateChangedFlags as
 * stored. The flags Compose passes to invoke are unboxed and discarded.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.sessions.ChatActions;

public final class SelectionListContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    /**
     * selectedItems is held apart from items, and both fields are handed to the grid directly.
     */
    public final List selectedItems;
    public final boolean selectionEnabled;
    public final int columnCount;
    public final boolean loading;
    public final boolean endReached;
    public final boolean compact;
    public final String label;
    public final ChatActions actions;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * changed1 is the second flag word the grid takes, kept separately from changed.
     */
    public final int changed1;

    public SelectionListContent(List items, List selectedItems, boolean selectionEnabled, int columnCount, boolean loading, boolean endReached, boolean compact, String label, ChatActions actions, kotlin.jvm.functions.Function1 onItemClick, Modifier modifier, int changed, int changed1) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.selectionEnabled = selectionEnabled;
        this.columnCount = columnCount;
        this.loading = loading;
        this.endReached = endReached;
        this.compact = compact;
        this.label = label;
        this.actions = actions;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Bit 0 is set on the first word only. With changed 0 and changed1 0, the grid receives
        // updateChangedFlags(1) and updateChangedFlags(0).
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ChatActions actions = this.actions;
        kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
        AttachmentPickerComponents.RecentMediaGrid(this.items, this.selectedItems, this.selectionEnabled, this.columnCount, this.loading, this.endReached, this.compact, this.label, actions, onItemClick, this.modifier, composer, changedFlags, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
