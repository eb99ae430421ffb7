/*
 * Replays one of two composables on recomposition, chosen by the mode that each constructor sets.
 * Both constructors write their arguments into the same shared fields, so each field's real type
 * depends on mode. invoke casts each field back to the type its constructor stored before calling
 * MessageBubble or archivedChatsTopBar. Only the values 0 and 1 are ever set.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.LayoutResult;
import view.archivedChats.ArchivedChatsPageKt;

public final class SwitchableMessageLambda implements Function2 {
    /**
     * The field is declared as Object because mode 0 stores a Message here and mode 1 stores a
     * String title. viewState, modifier, replyTo and content share fields the same way, so a cast
     * in the wrong branch would throw ClassCastException.
     */
    public final Object message;
    public final boolean showAvatar;
    public final Object viewState;
    public final Object modifier;
    public final Object replyTo;
    public final Function0 onAction;
    public final Function content;
    public final int flags;
    public final int flagsSecondary;
    // 0: message bubble, 1: archived chats top bar
    public final int mode;

    public SwitchableMessageLambda(Message message, boolean showAvatar, LayoutResult layoutResult, Modifier modifier, Message replyTo, Function0 onAction, ComposableLambda composableLambda, int flags, int flagsSecondary) {
        this.mode = 0;
        this.message = message;
        this.showAvatar = showAvatar;
        this.viewState = layoutResult;
        this.modifier = modifier;
        this.replyTo = replyTo;
        this.onAction = onAction;
        this.content = composableLambda;
        this.flags = flags;
        this.flagsSecondary = flagsSecondary;
    }

    /**
     * This constructor repurposes the bubble fields for the top bar: replyTo holds the Function1,
     * and viewState, modifier and content hold the three Function0 callbacks.
     */
    public SwitchableMessageLambda(boolean showAvatar, int flags, String title, Function1 onValueChange, Function0 onAction, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int flagsSecondary) {
        this.mode = 1;
        this.showAvatar = showAvatar;
        this.flags = flags;
        this.message = title;
        this.replyTo = onValueChange;
        this.onAction = onAction;
        this.viewState = firstCallback;
        this.modifier = secondCallback;
        this.content = thirdCallback;
        this.flagsSecondary = flagsSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // In mode 0, flags is the change word and gets bit 0 before updateChangedFlags.
                // flagsSecondary is passed on untouched as the last argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                int flagsSecondary = this.flagsSecondary;
                MessageBubbleKt.MessageBubble((Message) this.message, this.showAvatar, (LayoutResult) this.viewState, (Modifier) this.modifier, (Message) this.replyTo, this.onAction, composableLambda, composer, updateChangedFlags, flagsSecondary);
                return Unit.INSTANCE;
            // Every non-zero mode lands here. The roles of the two int fields are swapped in this
            // branch: flags becomes an ordinary argument to archivedChatsTopBar, and
            // flagsSecondary is the change word that gets bit 0 set.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsSecondary | 1);
                ArchivedChatsPageKt.archivedChatsTopBar(this.showAvatar, this.flags, (String) this.message, (Function1) this.replyTo, this.onAction, (Function0) this.viewState, (Function0) this.modifier, (Function0) this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
