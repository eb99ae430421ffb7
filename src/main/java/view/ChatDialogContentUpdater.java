/*
 * Re-runs one of three composables with a captured content value and two booleans, and takes the
 * Composer from invoke's first argument. Kind 0 re-calls HomePage.ChatDialogContent and kind 1
 * re-calls ShareSendBar, each with a String. Any other kind re-calls SyncContactsAppBarAction with
 * content cast to Function0. The second constructor stores that Function0 and fixes kind to 2.
 * Every branch sets bit 0 of changed before updateChangedFlags.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.component.ShareSendBarKt;
import view.newChat.NewChatPageKt;

public final class ChatDialogContentUpdater implements Function2 {
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1 and a Function0 for the default branch. invoke casts it to
     * match the branch.
     */
    public final Object content;
    public final boolean enabled;
    public final boolean visible;
    public final int changed;

    public ChatDialogContentUpdater(String text, int changed, int kind, boolean enabled, boolean visible) {
        this.kind = kind;
        this.content = text;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HomePage.ChatDialogContent((String) content, enabled, visible, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ShareSendBarKt.ShareSendBar((String) content, enabled, visible, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The booleans come before content in this call, the reverse of the other two
                    // branches.
                    NewChatPageKt.SyncContactsAppBarAction(enabled, visible, (Function0) content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ChatDialogContentUpdater(boolean enabled, boolean visible, Function0 content, int changed) {
        this.kind = 2;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
    }
}
