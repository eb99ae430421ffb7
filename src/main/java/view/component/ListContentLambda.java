/*
 * Re-runs FullGalleryOverlay with the item list, selection list, column count, enabled flag,
 * spacing and two handlers captured at construction, acting as the restart block Compose calls
 * with a composer and a changed mask.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final List selected;
    public final int columns;
    public final boolean enabled;
    public final float spacing;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final int changedFlags;

    public ListContentLambda(List items, List selected, int columns, boolean enabled, float spacing, Function1 onSelect, Function0 onClick, int changedFlags) {
        this.items = items;
        this.selected = selected;
        this.columns = columns;
        this.enabled = enabled;
        this.spacing = spacing;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Function1 selectCallback = this.onSelect;
        // The runtime's changed mask is discarded. changedFlags gets bit 0 set before
        // updateChangedFlags so the re-run is forced; for example, 4 becomes 5.
        AttachmentPickerComponents.FullGalleryOverlay(this.items, this.selected, this.columns, this.enabled, this.spacing, selectCallback, this.onClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
