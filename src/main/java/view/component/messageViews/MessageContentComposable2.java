/*
 * Captures the full argument list of a MediaGridHelpers.messageContent call so that it can be
 * replayed against a later Composer. The message, its related message, a nested content lambda and
 * six callbacks are stored as given and forwarded in the same order. Both masks go through
 * updateChangedFlags before the replay, but only the changed mask has its lowest bit set. kind
 * selects a branch, yet every branch makes the identical call, so its value does not change the
 * outcome.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.callbacks2.ColumnContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import dataModel.Message;

public final class MessageContentComposable2 implements Function2 {
    /**
     * Branch selector. Any value reaches messageContent in the same way.
     */
    public final int kind;

    public final Message message;

    public final boolean selected;

    public final Message relatedMessage;

    public final Function2 content;

    public final Function1 onActionA;

    public final Function1 onActionB;

    public final Function4 onActionC;

    public final ColumnContent onActionD;

    public final Function1 onActionE;

    public final Function0 onActionF;

    /**
     * Typed as Modifier.Companion, so only the empty modifier can be stored and replayed, never a
     * chained one.
     */
    public final Modifier.Companion modifier;

    /**
     * The primary change mask. It gets its lowest bit set before updateChangedFlags on every
     * replay.
     */
    public final int changedFlags;

    /**
     * Passed through updateChangedFlags but, unlike changedFlags, without its lowest bit set.
     */
    public final int extraFlags;

    public MessageContentComposable2(
        Message message,
        boolean selected,
        Message relatedMessage,
        Function2 content,
        Function1 onActionA,
        Function1 onActionB,
        Function4 onActionC,
        ColumnContent onActionD,
        Function1 onActionE,
        Function0 onActionF,
        Modifier.Companion modifier,
        int changedFlags,
        int extraFlags,
        int kind
    ) {
        this.kind = kind;
        this.message = message;
        this.selected = selected;
        this.relatedMessage = relatedMessage;
        this.content = content;
        this.onActionA = onActionA;
        this.onActionB = onActionB;
        this.onActionC = onActionC;
        this.onActionD = onActionD;
        this.onActionE = onActionE;
        this.onActionF = onActionF;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        int kind = this.kind;
        Composer composer = (Composer) param1;

        switch (kind) {
            case 0:
                // Setting the lowest bit makes the replay run the body rather than treat it as
                // unchanged.
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int extraFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);

                // Argument order must match messageContent exactly. Several callbacks share the
                // Function1 type, so swapping two of them would compile but rewire the
                // handlers.
                MediaGridHelpers.messageContent(
                    this.message,
                    this.selected,
                    this.relatedMessage,
                    this.content,
                    this.onActionA,
                    this.onActionB,
                    this.onActionC,
                    this.onActionD,
                    this.onActionE,
                    this.onActionF,
                    this.modifier,
                    composer,
                    changedFlags1,
                    extraFlags1
                );
                return Unit.INSTANCE;

            // Makes the same call as case 0, with the same argument order and mask handling.
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int extraFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);

                MediaGridHelpers.messageContent(
                    this.message,
                    this.selected,
                    this.relatedMessage,
                    this.content,
                    this.onActionA,
                    this.onActionB,
                    this.onActionC,
                    this.onActionD,
                    this.onActionE,
                    this.onActionF,
                    this.modifier,
                    composer,
                    changedFlags2,
                    extraFlags2
                );
                return Unit.INSTANCE;
        }
    }
}
