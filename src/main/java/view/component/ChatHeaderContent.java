/*
 * Captures all twenty-one arguments of GroupChatTopAppBarKt.GroupChatTopAppBarContent together
 * with three changed-flag masks, and replays that call with the Composer passed to invoke. Fields
 * are final and set once, so each replay sends the same values. The int second argument to invoke
 * is ignored, and the result is always Unit.INSTANCE.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatHeaderContent implements Function2 {
    public final String title;
    public final int iconResId;
    public final int colorResId;
    public final String subtitle;
    public final String avatarUrl;
    public final String contentDescription;
    public final long timeMillis;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onAvatarClick;
    public final Function0 onMore;
    public final Function0 onBack;
    public final boolean isOnline;
    public final String badgeText;
    /**
     * maxLines and minLines are forwarded as given; no range check happens here.
     */
    public final int maxLines;
    public final int minLines;
    public final boolean isCompact;
    /**
     * The only one-argument callback; all other handlers are Function0.
     */
    public final Function1 onRetry;
    public final Function0 onRefresh;
    public final Function0 onFilter;
    public final Function0 onSearch;
    /**
     * Three masks go out after the Composer in A, B, C order, and only A gets its lowest bit set.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    public final int changedFlagsC;

    /**
     * The parameter order matches both the fields and the replayed call, which keeps the
     * same-typed String and Function0 arguments from being mixed up when one list is edited.
     */
    public ChatHeaderContent(String title, int iconResId, int colorResId, String subtitle, String avatarUrl, String contentDescription, long timeMillis, Function0 onClick, Function0 onLongClick, Function0 onAvatarClick, Function0 onMore, Function0 onBack, boolean isOnline, String badgeText, int maxLines, int minLines, boolean isCompact, Function1 onRetry, Function0 onRefresh, Function0 onFilter, Function0 onSearch, int changedFlagsA, int changedFlagsB, int changedFlagsC) {
        this.title = title;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.subtitle = subtitle;
        this.avatarUrl = avatarUrl;
        this.contentDescription = contentDescription;
        this.timeMillis = timeMillis;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onAvatarClick = onAvatarClick;
        this.onMore = onMore;
        this.onBack = onBack;
        this.isOnline = isOnline;
        this.badgeText = badgeText;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.isCompact = isCompact;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onFilter = onFilter;
        this.onSearch = onSearch;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        String title = this.title;
        int iconResId = this.iconResId;
        int colorResId = this.colorResId;
        String subtitle = this.subtitle;
        String avatarUrl = this.avatarUrl;
        String contentDescription = this.contentDescription;
        long timeMillis = this.timeMillis;
        Function0 onClick = this.onClick;
        Function0 onLongClick = this.onLongClick;
        Function0 onAvatarClick = this.onAvatarClick;
        Function0 onMore = this.onMore;
        Function0 onBack = this.onBack;
        boolean isOnline = this.isOnline;
        String badgeText = this.badgeText;
        int maxLines = this.maxLines;
        int minLines = this.minLines;
        boolean isCompact = this.isCompact;
        Function1 onRetry = this.onRetry;
        Function0 onRefresh = this.onRefresh;
        Function0 onFilter = this.onFilter;
        Function0 onSearch = this.onSearch;
        Composer currentComposer = composer;
        // Setting the lowest bit of the first mask, which Compose reads as a forced call, makes
        // the content run instead of skip; a stored 16 becomes 17.
        int updatedFlagsA = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        // The other two masks are only normalized and keep their stored low bit.
        int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        int updatedFlagsC = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsC);
        // Five Strings and eight Function0 values share types, so a reordering here would compile
        // while sending a text or handler to the wrong parameter.
        GroupChatTopAppBarKt.GroupChatTopAppBarContent(title, iconResId, colorResId, subtitle, avatarUrl, contentDescription, timeMillis, onClick, onLongClick, onAvatarClick, onMore, onBack, isOnline, badgeText, maxLines, minLines, isCompact, onRetry, onRefresh, onFilter, onSearch, currentComposer, updatedFlagsA, updatedFlagsB, updatedFlagsC);
        return Unit.INSTANCE;
    }
}
