/*
 * Recomposition callback for a scroll-to-bottom button. kind 0 re-invokes
 * ChatPage.scrollToBottomButton and any other value re-invokes GroupChatPage.ScrollToBottomButton,
 * each with the stored lambda, int, Modifier.Companion and change bits.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.groupchat.GroupChatPage;

public final class ComposeIdAction implements kotlin.jvm.functions.Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final int value;
    public final Modifier.Companion companion;
    public final int changedFlags;

    public ComposeIdAction(kotlin.jvm.functions.Function0 function0, int i, Modifier.Companion companion, int i2, int i3) {
        this.kind = i3;
        this.action = function0;
        this.value = i;
        this.companion = companion;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // changedFlags | 1 keeps the lowest bit set, so 0 is passed on as
                // updateChangedFlags(1).
                ChatPage.scrollToBottomButton(this.action, this.value, this.companion, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                GroupChatPage.ScrollToBottomButton(this.action, this.value, this.companion, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
