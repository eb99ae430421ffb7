/*
 * Re-runs the NewChatTopBar composable with the sixteen values it captured, so Compose can restart
 * that call during recomposition. Those values are six flags, a filter-mode int, the search text,
 * six callbacks, and the changed and default flag words.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarLambda implements Function2 {
    public final boolean $enabled;
    public final int $$changed;
    public final boolean $hasFocus;
    public final int $$default;
    public final boolean $isActive;
    public final Function0 $onMenu;
    /**
     * This is the only captured callback that takes an argument.
     */
    public final Function1 $onSearchChanged;
    public final boolean $isExpanded;
    public final Function0 $onClear;
    public final int $filterMode;
    public final Function0 $onSyncClick;
    public final String $searchText;
    public final Function0 $onSelectAll;
    public final Function0 $onBack;
    public final boolean $showFilters;
    public final boolean $showSync;

    /**
     * The parameter order here matches the order invoke passes values to NewChatTopBar. Several
     * neighbours share a type, so a swap would compile but mix them up.
     */
    public SearchBarLambda(boolean isExpanded, int filterMode, boolean hasFocus, String searchText, boolean isActive, boolean showFilters, boolean enabled, Function1 onSearchChanged, Function0 onBack, Function0 onClear, boolean showSync, Function0 onSyncClick, Function0 onSelectAll, Function0 onMenu, int $changed, int $default) {
        $isExpanded = isExpanded;
        $filterMode = filterMode;
        $hasFocus = hasFocus;
        $searchText = searchText;
        $isActive = isActive;
        $showFilters = showFilters;
        $enabled = enabled;
        $onSearchChanged = onSearchChanged;
        $onBack = onBack;
        $onClear = onClear;
        $showSync = showSync;
        $onSyncClick = onSyncClick;
        $onSelectAll = onSelectAll;
        $onMenu = onMenu;
        $$changed = $changed;
        $$default = $default;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        // Bit 0 is set on the changed word so the restarted call runs. The default mask, which
        // records parameters left at their defaults, also goes through updateChangedFlags.
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        NewChatPageKt.NewChatTopBar(this.$isExpanded, this.$filterMode, this.$hasFocus, this.$searchText, this.$isActive, this.$showFilters, this.$enabled, this.$onSearchChanged, this.$onBack, this.$onClear, this.$showSync, this.$onSyncClick, this.$onSelectAll, this.$onMenu, $composer, n2, n3);
        return Unit.INSTANCE;
    }
}
