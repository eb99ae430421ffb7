/*
 * Recomposition callback that takes a Composer and an int and re-invokes one of three composables
 * with the same two lambdas, flag and change bits it was built with. kind picks the target: 0 goes
 * to audioPermissionHost, 1 to chatBottomBar, and anything else to BlockedUserBar.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.component.ChatPageComposables;
import view.component.ComponentDialogsKt;

public final class ComposeRetryAction implements kotlin.jvm.functions.Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    public final boolean flag;
    public final int changedFlags;

    /**
     * Always sets kind to 2, so instances built by this constructor reach BlockedUserBar.
     */
    public ComposeRetryAction(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, boolean z, int i) {
        this.kind = 2;
        this.first = function0;
        this.second = function02;
        this.flag = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 forces the lowest bit before updateChangedFlags, so a changedFlags
                // of 6 is passed on as updateChangedFlags(7).
                ChatPage.audioPermissionHost(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.first, this.second, composer, this.flag);
                return kotlin.Unit.INSTANCE;
            case 1:
                ChatPageComposables.chatBottomBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.first, this.second, composer, this.flag);
                return kotlin.Unit.INSTANCE;
            default:
                ComponentDialogsKt.BlockedUserBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.first, this.second, composer, this.flag);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Takes the flag first and kind last, unlike the other constructor.
     */
    public ComposeRetryAction(boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.first = function0;
        this.second = function02;
        this.changedFlags = i;
    }
}
