/*
 * Restarts the call-log message item composable with its captured message, direction flag,
 * modifier, and reply and retry callbacks. Both variant values lead to the same
 * CallLogComposables.renderCallLogMessageItem call with the same arguments, so the variant passed
 * to the constructor does not change what is drawn.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import dataModel.Message;

public final class MessageItemContent6 implements Function2 {
    public final int variant;
    public final Message message;
    public final boolean isMine;
    public final Modifier modifier;
    public final Function1 onReply;
    public final Function1 onRetry;
    public final int changedFlags;

    public MessageItemContent6(Message message, boolean isMine, Modifier modifier, Function1 onReply, Function1 onRetry, int changedFlags, int variant) {
        this.variant = variant;
        this.message = message;
        this.isMine = isMine;
        this.modifier = modifier;
        this.onReply = onReply;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0: {
                // Forcing bit 0 makes the restarted item run its body. The remaining bits are the
                // flags stored from the original call, not the changed argument passed to invoke.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CallLogComposables.renderCallLogMessageItem(message, isMine, modifier, onReply, onRetry, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CallLogComposables.renderCallLogMessageItem(message, isMine, modifier, onReply, onRetry, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
