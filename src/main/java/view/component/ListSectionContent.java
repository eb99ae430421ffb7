/*
 * Captures every argument of ChatPageComposables.listSectionContent so that section can be
 * composed again on its own. When Compose invokes this Function2 with a Composer, it replays the
 * stored items, selection, layout flags, title, callbacks and modifier exactly as first given.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import imageeditor.ActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListSectionContent implements Function2 {
    /**
     * Compose change flags recorded by the original caller; two words are kept because the callee
     * has more parameters than one flag int can describe.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $columnCount;
    public final List $items;
    public final boolean $isCompact;
    public final boolean $isExpanded;
    public final boolean $isMultiSelect;
    public final boolean $isSectionEnabled;
    public final Modifier $modifier;
    public final ActionLambda $onItemClick;
    public final Function1 $onToggle;
    public final List $selectedIds;
    public final String $title;

    public ListSectionContent(List items, List selectedIds, boolean isMultiSelect, int columnCount, boolean isExpanded, boolean isCompact, boolean isSectionEnabled, String title, ActionLambda onItemClick, Function1 onToggle, Modifier modifier, int changed, int changed1) {
        this.$items = items;
        this.$selectedIds = selectedIds;
        this.$isMultiSelect = isMultiSelect;
        this.$columnCount = columnCount;
        this.$isExpanded = isExpanded;
        this.$isCompact = isCompact;
        this.$isSectionEnabled = isSectionEnabled;
        this.$title = title;
        this.$onItemClick = onItemClick;
        this.$onToggle = onToggle;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Unboxes the changed integer and hands off to the typed overload; the Kotlin Function2
     * contract needs Unit.INSTANCE as the result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming changed value is ignored and the stored flags are reused. ORing 1 into the
     * first word sets the low force bit so the callee recomposes instead of skipping, and both
     * words pass through updateChangedFlags before the call.
     */
    public final void invoke(Composer composer, int changed) {
        ChatPageComposables.listSectionContent(this.$items, this.$selectedIds, this.$isMultiSelect, this.$columnCount, this.$isExpanded, this.$isCompact, this.$isSectionEnabled, this.$title, this.$onItemClick, this.$onToggle, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
    }
}
