/*
 * A Function2 that stores the arguments of one of two composable calls and replays them when
 * Compose invokes it with a Composer and an Int. The kind field picks the call: 0 calls
 * ArchivedChatsPageKt.ArchivedChatsTopBar and 1 calls MessageBubbleKt.messageBubble. Fields are
 * declared as Object or Function and cast back per kind, so each field's meaning depends on which
 * constructor built the instance. The Int argument is read and discarded, and each branch returns
 * Unit.
 */
package view.archivedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.bubble.BubbleLayoutSpec;

import dataModel.Message;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import view.component.messageViews.MessageBubbleKt;

public final class ConfirmDialogLambda implements Function2 {
    public final Function content;
    public final Function0 onConfirm;
    public final Object mediaModels;
    public final Object canDeleteMessage;
    public final Object canReplyMessage;
    public final Object secondaryValue;
    public final boolean reverseMessage;
    /**
     * For kind 1 these are the changed flags passed to messageBubble; for kind 0 it is the plain
     * int passed as the top bar's second argument.
     */
    public final int $$changed;

    /**
     * For kind 1 this is passed to messageBubble unchanged; for kind 0 it holds the flags that get
     * updated.
     */
    public final int $$force;
    public final int kind;

    /**
     * Builds the kind 1 form for messageBubble; field names do not describe what each slot holds
     * here.
     */
    public ConfirmDialogLambda(
            Message previewMessage,
            boolean showTimestamps,
            BubbleLayoutSpec bubbleLayoutSpec,
            Modifier modifier,
            Message replyMessage,
            Function0 function0,
            ComposableLambda composableLambda,
            int n,
            int n2
    ) {
        kind = 1;

        mediaModels = previewMessage;
        reverseMessage = showTimestamps;
        canDeleteMessage = bubbleLayoutSpec;
        canReplyMessage = modifier;
        this.secondaryValue = replyMessage;
        this.onConfirm = function0;
        this.content = composableLambda;
        this.$$changed = n;
        this.$$force = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // In this branch the flags come from $$force; bit 0 is set before
                // updateChangedFlags adjusts them.
                int n = this.$$force;
                ArchivedChatsPageKt.ArchivedChatsTopBar(
                        this.reverseMessage,
                        this.$$changed,
                        (String) this.mediaModels,
                        (Function1) this.canDeleteMessage,
                        this.onConfirm,
                        (Function0) this.canReplyMessage,
                        (Function0) this.secondaryValue,
                        (Function0) this.content,
                        (Composer) composer,
                        (int) RecomposeScopeImplKt.updateChangedFlags(n | 1)
                );
                return Unit.INSTANCE;
            default:
                composer = (Composer) object;
                ((Number) object2).intValue();
                // In this branch $$changed gets bit 0 and updateChangedFlags, while $$force is
                // forwarded as given.
                n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                int n2 = this.$$force;
                MessageBubbleKt.messageBubble(
                        (Message) this.mediaModels,
                        this.reverseMessage,
                        (BubbleLayoutSpec) this.canDeleteMessage,
                        (Modifier) this.canReplyMessage,
                        (Message) this.secondaryValue,
                        this.onConfirm,
                        composableLambda,
                        (Composer) composer,
                        n,
                        n2
                );
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the kind 0 form for the top bar, storing the four Function0 callbacks in mixed slots.
     */
    public ConfirmDialogLambda(
            boolean z,
            int n,
            String string2,
            Function1 function1,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function0 function04,
            int n2
    ) {
        kind = 0;

        reverseMessage = z;
        $$changed = n;
        mediaModels = string2;
        canDeleteMessage = function1;
        onConfirm = function0;
        canReplyMessage = function02;
        secondaryValue = function03;
        content = function04;
        $$force = n2;
    }
}
