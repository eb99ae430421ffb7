/*
 * Replays one of two composables with the same captured arguments: variant 0 calls
 * NewChatComposables.SyncContactsAppBarAction, and any other variant calls
 * ProfilePage.FieldSaveButton. Both receive flagA, flagB, onClick and the stored flags with bit 1
 * forced on. The changed argument of the typed invoke is ignored.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch.ProfilePage;

public final class SwitchableContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Only 0 is tested, so every non-zero value, for example 1 or 7, selects FieldSaveButton.
     */
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public SwitchableContent(boolean flagA, boolean flagB, kotlin.jvm.functions.Function0 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewChatComposables.SyncContactsAppBarAction(this.flagA, this.flagB, this.onClick, composer, iUpdateChangedFlags);
                return;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfilePage.FieldSaveButton(this.flagA, this.flagB, this.onClick, composer, iUpdateChangedFlags2);
                return;
        }
    }
}
