/*
 * Replays one of two selection app bars from captured arguments: kind 0 renders
 * LockedChatsComponents.SelectionLockedAppBar and any other kind
 * ArchivedChatsPageKt.selectionArchivedAppBar, both with the same int, three callbacks, composer
 * and changed flags.
 */
package view.lockedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import view.archivedChats.ArchivedChatsPageKt;

public final class ChatLockComposable implements Function2 {
    public final int kind;
    public final int extraFlags;
    public final int flags;
    public final Function0 second;
    public final Function0 first;
    public final Function0 third;

    /**
     * The first int is passed to the app bar as its leading argument, the second becomes the
     * changed mask and the third the kind.
     */
    public ChatLockComposable(int i, Function0 onLock, Function0 onUnlock, Function0 onClearSelection, int i2, int i3) {
        this.kind = i3;
        this.flags = i;
        // Callbacks are handed on in constructor order: onLock, onUnlock, then onClearSelection.
        this.first = onLock;
        this.second = onUnlock;
        this.third = onClearSelection;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LockedChatsComponents.SelectionLockedAppBar(this.flags, this.first, this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ArchivedChatsPageKt.selectionArchivedAppBar(this.flags, this.first, this.second, this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
