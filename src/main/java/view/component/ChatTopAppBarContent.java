/*
 * Captures every argument of ChatTopAppBarKt.ChatTopAppBar plus three changed-flag masks, so the
 * call can be replayed later by anything holding a Function2 that takes a Composer and an int. The
 * constructor stores each value once in a final field. invoke copies them to locals, adjusts the
 * masks with RecomposeScopeImplKt.updateChangedFlags and calls ChatTopAppBar with the Composer it
 * is handed. Nothing is shared between calls, so every replay passes exactly the values captured
 * at construction, and new arguments need a new instance.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatTopAppBarContent implements Function2 {
    public final String label;
    public final String description;
    public final long timeoutMillis;
    public final boolean isVisible;
    /**
     * Boxed Long, so it may be null; it is forwarded as is and never unboxed here.
     */
    public final Long badgeCount;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final boolean isChecked;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function0 onTertiaryAction;
    public final Function0 onPrimaryAction;
    public final Function0 onSwipe;
    public final Function0 onBack;
    public final Function0 onMore;
    public final boolean showIcon;
    public final boolean showDivider;
    public final boolean showBadge;
    public final String iconName;
    public final int iconResId;
    public final int colorResId;
    public final boolean isCompact;
    /**
     * The only one-argument function among the captured values; it is forwarded unchanged in the
     * twenty-seventh position.
     */
    public final Function1 contentSlot;
    public final Function0 onRefresh;
    public final Function0 onSearch;
    public final Function0 onFilter;
    /**
     * Three masks travel with the call. invoke passes A, B and C last, in that order, and only A
     * gets its lowest bit forced.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    public final int changedFlagsC;

    public ChatTopAppBarContent(String label, String description, long timeoutMillis, boolean isVisible, Long badgeCount, Function0 onClick, Function0 onLongClick, Function0 onDismiss, Function0 onConfirm, boolean isChecked, boolean isLoading, boolean isEnabled, Function0 onAction, Function0 onSecondaryAction, Function0 onTertiaryAction, Function0 onPrimaryAction, Function0 onSwipe, Function0 onBack, Function0 onMore, boolean showIcon, boolean showDivider, boolean showBadge, String iconName, int iconResId, int colorResId, boolean isCompact, Function1 contentSlot, Function0 onRefresh, Function0 onSearch, Function0 onFilter, int changedFlagsA, int changedFlagsB, int changedFlagsC) {
        this.label = label;
        this.description = description;
        this.timeoutMillis = timeoutMillis;
        this.isVisible = isVisible;
        this.badgeCount = badgeCount;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.isChecked = isChecked;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.onPrimaryAction = onPrimaryAction;
        this.onSwipe = onSwipe;
        this.onBack = onBack;
        this.onMore = onMore;
        this.showIcon = showIcon;
        this.showDivider = showDivider;
        this.showBadge = showBadge;
        this.iconName = iconName;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.isCompact = isCompact;
        this.contentSlot = contentSlot;
        this.onRefresh = onRefresh;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
    }

    /**
     * The int second argument is never read, because the masks come from the fields. The result is
     * always Unit.INSTANCE, since Function2 must return an object.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        String label = this.label;
        String description = this.description;
        long timeoutMillis = this.timeoutMillis;
        boolean isVisible = this.isVisible;
        Long badgeCount = this.badgeCount;
        Function0 onClick = this.onClick;
        Function0 onLongClick = this.onLongClick;
        Function0 onDismiss = this.onDismiss;
        Function0 onConfirm = this.onConfirm;
        boolean isChecked = this.isChecked;
        boolean isLoading = this.isLoading;
        boolean isEnabled = this.isEnabled;
        Function0 onAction = this.onAction;
        Function0 onSecondaryAction = this.onSecondaryAction;
        Function0 onTertiaryAction = this.onTertiaryAction;
        Function0 onPrimaryAction = this.onPrimaryAction;
        Function0 onSwipe = this.onSwipe;
        Function0 onBack = this.onBack;
        Function0 onMore = this.onMore;
        boolean showIcon = this.showIcon;
        boolean showDivider = this.showDivider;
        boolean showBadge = this.showBadge;
        String iconName = this.iconName;
        int iconResId = this.iconResId;
        int colorResId = this.colorResId;
        boolean isCompact = this.isCompact;
        Function1 contentSlot = this.contentSlot;
        Function0 onRefresh = this.onRefresh;
        Function0 onSearch = this.onSearch;
        Function0 onFilter = this.onFilter;
        // currentComposer and filterAction are plain aliases of composer and onFilter and change
        // nothing in the call.
        Composer currentComposer = composer;
        Function0 filterAction = onFilter;
        // OR-ing 1 sets the lowest bit of the first mask before it is normalized. Compose reads
        // that bit as a forced call, so ChatTopAppBar runs its body rather than skipping; a stored
        // 6 becomes 7, for example.
        int updatedFlagsA = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        // The second and third masks keep their stored low bit and are only normalized.
        int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        int updatedFlagsC = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsC);
        // Argument order must match ChatTopAppBar's parameter list exactly: thirty values, then
        // the Composer, then the three masks. Many neighbours share a type (Function0, boolean),
        // so a swap would still compile yet wire a callback or flag to the wrong place.
        ChatTopAppBarKt.ChatTopAppBar(label, description, timeoutMillis, isVisible, badgeCount, onClick, onLongClick, onDismiss, onConfirm, isChecked, isLoading, isEnabled, onAction, onSecondaryAction, onTertiaryAction, onPrimaryAction, onSwipe, onBack, onMore, showIcon, showDivider, showBadge, iconName, iconResId, colorResId, isCompact, contentSlot, onRefresh, onSearch, filterAction, currentComposer, updatedFlagsA, updatedFlagsB, updatedFlagsC);
        return Unit.INSTANCE;
    }
}
