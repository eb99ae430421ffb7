/*
 * Captures the full argument list of one NewChatComposables.NewChatTopBar call, including the
 * boolean display switches and the title, so the top bar can be emitted again with identical
 * inputs. The untyped invoke unboxes the Integer argument and forwards to the typed invoke. The
 * typed invoke rebuilds the flag words and replays the call, and it never reads the incoming
 * changed value.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NewChatScreenContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onBack;
    public final kotlin.jvm.functions.Function0 onOption;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final kotlin.jvm.functions.Function0 onTertiary;
    public final boolean isOpen;
    public final int mode;
    public final boolean showHeader;
    public final String title;
    public final boolean isSearching;
    public final boolean showAvatar;
    public final boolean showBadge;
    public final boolean isEnabled;
    public final int changedFlags;
    /**
     * The second flag word is passed on unmodified apart from updateChangedFlags. Unlike
     * changedFlags, it gets no extra bit.
     */
    public final int defaultFlags;

    public NewChatScreenContent(boolean isOpen, int mode, boolean showHeader, String title, boolean isSearching, boolean showAvatar, boolean showBadge, kotlin.jvm.functions.Function1 onBack, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onOption, boolean isEnabled, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, kotlin.jvm.functions.Function0 onTertiary, int changedFlags, int defaultFlags) {
        this.isOpen = isOpen;
        this.mode = mode;
        this.showHeader = showHeader;
        this.title = title;
        this.isSearching = isSearching;
        this.showAvatar = showAvatar;
        this.showBadge = showBadge;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onOption = onOption;
        this.isEnabled = isEnabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // OR-ing 1 into changedFlags marks the replayed call as forced. It is then not skipped
        // just because its captured arguments compare equal to the last ones.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        NewChatComposables.NewChatTopBar(this.isOpen, this.mode, this.showHeader, this.title, this.isSearching, this.showAvatar, this.showBadge, this.onBack, this.onAction, this.onOption, this.isEnabled, this.onPrimary, this.onSecondary, this.onTertiary, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
    }
}
