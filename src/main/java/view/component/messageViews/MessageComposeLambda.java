/*
 * Holds the arguments of one of three composables so the call can be made again with the same
 * inputs. The constructor sets kind and decides what the shared Object fields hold. The first
 * constructor stores message-view arguments for kinds 0 and 1. The second always sets kind 2 and
 * stores strings and a NavigationAction. invoke(composer, Integer) switches on kind, casts the
 * fields back to the types that branch needs, adjusts the stored mask and forwards everything with
 * the composer. The Integer is only null-checked, and the stored mask is used in its place.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.base.NavigationAction;

import dataModel.Message;

public final class MessageComposeLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable is re-invoked when this scope recomposes
    public final int kind;
    public final Message message;
    public final boolean enabled;
    /**
     * Holds a Message for kinds 0 and 1 and a String for kind 2. Each branch casts it to its own
     * type, so the value must match the kind set at construction.
     */
    public final Object secondary;
    public final Object content;
    public final kotlin.jvm.functions.Function1 onAction;
    public final Object onFirstAction;
    public final Object onSecondAction;
    public final Object onThirdAction;
    public final kotlin.jvm.functions.Function0 slot;
    /**
     * Holds a Modifier.Companion from the first constructor and a NavigationAction from the
     * second, and is cast to the one its branch expects.
     */
    public final Object modifier;
    public final int changedFlags;

    /**
     * Use this constructor only with kind 0 or 1. Any other kind reaches the default branch, whose
     * String and NavigationAction casts would fail on the Message and Modifier.Companion stored
     * here.
     */
    public MessageComposeLambda(final Message message, final boolean enabled, final Message secondary, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function1 onAction, final kotlin.jvm.functions.Function1 onFirstAction, final kotlin.jvm.functions.Function1 onSecondAction, final kotlin.jvm.functions.Function1 onThirdAction, final kotlin.jvm.functions.Function0 slot, final Modifier.Companion modifier, final int changedFlags, final int kind) {
        this.kind = kind;
        this.message = message;
        this.enabled = enabled;
        this.secondary = secondary;
        this.content = content;
        this.onAction = onAction;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.slot = slot;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Always gives kind 2, so invoke takes the default branch and passes secondary, content,
     * onFirstAction, message, onSecondAction and onThirdAction to videoPlayerPage in that order.
     */
    public MessageComposeLambda(final String secondary, final String content, final String onFirstAction, final Message message, final String onSecondAction, final String onThirdAction, final boolean enabled, final kotlin.jvm.functions.Function1 onAction, final NavigationAction modifier, final kotlin.jvm.functions.Function0 slot, final int changedFlags) {
        this.kind = 2;
        this.secondary = secondary;
        this.content = content;
        this.onFirstAction = onFirstAction;
        this.message = message;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
        this.slot = slot;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // OR-ing 0x1 sets the lowest bit of the captured mask, which the Compose restart
                // path reads as "run, don't skip". updateChangedFlags then adjusts the mask before
                // the call is re-entered.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final Message message = this.message;
                final kotlin.jvm.functions.Function0 slot = this.slot;
                final Modifier.Companion modifier = (Modifier.Companion)this.modifier;
                LinkMessageView.linkMessageView(message, this.enabled, (Message)this.secondary, (kotlin.jvm.functions.Function2)this.content, this.onAction, (kotlin.jvm.functions.Function1)this.onFirstAction, (kotlin.jvm.functions.Function1)this.onSecondAction, (kotlin.jvm.functions.Function1)this.onThirdAction, slot, modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final Message message2 = this.message;
                final kotlin.jvm.functions.Function0 slot2 = this.slot;
                final Modifier.Companion modifier2 = (Modifier.Companion)this.modifier;
                // Takes the same twelve arguments in the same order as the kind 0 call, so the two
                // targets must keep matching parameter lists.
                GroupChatViewModel.groupChatMessageView(message2, this.enabled, (Message)this.secondary, (kotlin.jvm.functions.Function2)this.content, this.onAction, (kotlin.jvm.functions.Function1)this.onFirstAction, (kotlin.jvm.functions.Function1)this.onSecondAction, (kotlin.jvm.functions.Function1)this.onThirdAction, slot2, modifier2, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for kind 2 and for every value other than 0 and 1.
            default: {
                final Composer composer3 = (Composer)o;
                ((Integer)o2).getClass();
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final String s = (String)this.secondary;
                final String s2 = (String)this.content;
                final String s3 = (String)this.onFirstAction;
                final Message message3 = this.message;
                final String s4 = (String)this.onSecondAction;
                final String s5 = (String)this.onThirdAction;
                final boolean enabled = this.enabled;
                final kotlin.jvm.functions.Function1 onAction2 = this.onAction;
                final NavigationAction modifier = (NavigationAction)this.modifier;
                final kotlin.jvm.functions.Function0 slot = this.slot;
                VideoPlayerPageKt.videoPlayerPage(s, s2, s3, message3, s4, s5, enabled, onAction2, modifier, slot, composer3, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
