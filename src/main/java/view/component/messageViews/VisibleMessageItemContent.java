/*
 * Composes one visible chat message. It builds a position listener and eighteen event callbacks
 * for that message, then hands them, with the message and its UI state, to
 * MessageItemComposables.MessageItem. Each callback is memoised in the Composer slot table and
 * rebuilt only when its invalidation check, on the click handler and for some also the message
 * reference, reports a change, so recomposition keeps passing the same callback objects. Slot
 * reads happen in a fixed sequence inside two replace groups, so the order of the blocks below
 * matters.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

import app.chat.ui.ChatScreenLambda;
import app.model.chat.ActionCallbackWrapper;
import chat2.VisibleMessageItemUiState;
import chat2.ZalveRioUiState;
import compose.ComposeGroups;
import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import view.CallbackAdapter;
import view.component.MessageCallbackAction;

public final class VisibleMessageItemContent implements Function2 {
    /**
     * Supplies the own-message flag, selection flag and replied message passed to MessageItem, and
     * is one of the inputs that the position listener depends on.
     */
    public final VisibleMessageItemUiState $chatState;
    public final Modifier $modifier;
    /**
     * Shared with the position listener, and a different holder instance rebuilds that listener.
     */
    public final MutableState<Boolean> $wasContainerTopVisible$delegate;
    public final Message $msg;
    public final Function1 $onMessageClick;
    public final boolean $isSelected;
    public final float $replyItemMaxWidth;
    public final long $zalveRioPositionMsFor;
    public final boolean $selectionMode;
    public final ZalveRioUiState $zalveRioUiState;

    public VisibleMessageItemContent(VisibleMessageItemUiState visibleMessageItemUiState, Modifier modifier, MutableState<Boolean> mutableState, Message message, Function1 onMessageClick, boolean isSelected, float replyItemMaxWidth, long zalveRioPositionMsFor, boolean selectionMode, ZalveRioUiState zalveRioUiState) {
        this.$chatState = visibleMessageItemUiState;
        this.$modifier = modifier;
        this.$wasContainerTopVisible$delegate = mutableState;
        this.$msg = message;
        this.$onMessageClick = onMessageClick;
        this.$isSelected = isSelected;
        this.$replyItemMaxWidth = replyItemMaxWidth;
        this.$zalveRioPositionMsFor = zalveRioPositionMsFor;
        this.$selectionMode = selectionMode;
        this.$zalveRioUiState = zalveRioUiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Compose passes the Composer and the change mask boxed as Objects, and both are unboxed
        // here.
        Composer $composer = (Composer) composerArg;
        // The low two bits of this mask drive the skip check below, and the whole mask is also
        // handed to tracing.
        int $changed = ((Number) changedArg).intValue();
        // nothing changed since the last composition: skip the whole group
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            // Skipping keeps the previous output and slots as they are, so none of the remembered
            // callbacks are touched.
            $composer.skipToGroupEnd();
        } else {
            // The start and end trace events are guarded by the same check, so they pair up around
            // the MessageItem call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1039574747, $changed, -1, "view.component.messageViews.VisibleMessageItem.<anonymous> (MessagesList.kt:1029)");
            }
            VisibleMessageItemUiState visibleMessageItemUiState = this.$chatState;
            // This group holds only the position listener's slot, and it is closed before the
            // callbacks' group opens.
            $composer.startReplaceGroup(-1224400529);
            MutableState<Boolean> mutableState = this.$wasContainerTopVisible$delegate;
            // The single pipe keeps every changed() call running even after one returns true. Each
            // call reads its own slot, so short-circuiting would leave later slots unread and
            // misaligned.
            boolean stateChanged = $composer.changed(mutableState) | $composer.changed(visibleMessageItemUiState);
            Message message = this.$msg;
            // changedInstance compares by reference, so a new Message object rebuilds the listener
            // even when it equals the old one.
            boolean messageChanged = stateChanged | $composer.changedInstance(message);
            Function1 onMessageClick = this.$onMessageClick;
            boolean invalid$iv = messageChanged | $composer.changed(onMessageClick);
            Object it$iv = $composer.rememberedValue();
            // Empty marks a slot that was never filled, as on first composition. In either case a
            // fresh listener is stored so that later passes reuse the same object.
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                // The listener is built from the same four inputs that the invalidation check
                // covers, so the check and the captured values stay in step.
                ChatScreenLambda chatScreenLambda = new ChatScreenLambda(visibleMessageItemUiState, message, onMessageClick, mutableState, 10);
                $composer.updateRememberedValue(chatScreenLambda);
                it$iv = chatScreenLambda;
            }
            $composer.endReplaceGroup();
            // The cast assumes the slot holds the listener stored by this block on an earlier
            // pass, which holds as long as the slot order stays fixed.
            Function1 listener$iv = (Function1) it$iv;
            // The listener is called with layout coordinates after layout whenever the global
            // position may have changed, and the wrapped Modifier is what MessageItem receives.
            Modifier positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(this.$modifier, listener$iv);
            // All eighteen event callbacks share this one replace group, which is closed after the
            // last of them.
            $composer.startReplaceGroup(-1633490746);
            // Uses the same remember pattern as above, keyed on the click handler and the message
            // reference, so a new Message object rebuilds this callback.
            boolean invalid$iv2 = $composer.changed(onMessageClick) | $composer.changedInstance(message);
            Object it$iv2 = $composer.rememberedValue();
            if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = new MessageEventDispatcher(onMessageClick, message, 1);
                $composer.updateRememberedValue(it$iv2);
            }
            Function1 messageEvent1 = (Function1) it$iv2;
            // Callbacks that do not capture the message depend only on the click handler, and
            // changedInNextGroup supplies that check.
            boolean invalid$iv3 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv3 = $composer.rememberedValue();
            if (invalid$iv3 || it$iv3 == Composer.Companion.getEmpty()) {
                // Built from the click handler alone, which matches its invalidation check.
                it$iv3 = new ActionCallbackWrapper(onMessageClick, 20);
                $composer.updateRememberedValue(it$iv3);
            }
            Function1 actionCallback20 = (Function1) it$iv3;
            // Callbacks that capture the message add changedInstance(message) to the click-handler
            // check, which matches the inputs passed to their constructors.
            boolean invalid$iv4 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv4 = $composer.rememberedValue();
            if (invalid$iv4 || it$iv4 == Composer.Companion.getEmpty()) {
                it$iv4 = new MessageEventDispatcher(onMessageClick, message, 2);
                $composer.updateRememberedValue(it$iv4);
            }
            Function1 messageEvent2 = (Function1) it$iv4;
            boolean invalid$iv5 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv5 = $composer.rememberedValue();
            if (invalid$iv5 || it$iv5 == Composer.Companion.getEmpty()) {
                it$iv5 = new MessageEventDispatcher(onMessageClick, message, 3);
                $composer.updateRememberedValue(it$iv5);
            }
            Function1 messageEvent3 = (Function1) it$iv5;
            boolean invalid$iv6 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv6 = $composer.rememberedValue();
            if (invalid$iv6 || it$iv6 == Composer.Companion.getEmpty()) {
                it$iv6 = new CallbackAdapter(onMessageClick, 3);
                $composer.updateRememberedValue(it$iv6);
            }
            // The remembered objects have different function types: CallbackAdapter is cast to
            // Function2, the image and video handlers to Function4 and Function3, and
            // MessageCallbackAction to Function0. Each cast assumes the slot holds what this same
            // block stored on an earlier pass.
            Function2 callbackAdapter3 = (Function2) it$iv6;
            boolean invalid$iv7 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv7 = $composer.rememberedValue();
            if (invalid$iv7 || it$iv7 == Composer.Companion.getEmpty()) {
                it$iv7 = new ActionCallbackWrapper(onMessageClick, 21);
                $composer.updateRememberedValue(it$iv7);
            }
            Function1 actionCallback21 = (Function1) it$iv7;
            boolean invalid$iv8 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv8 = $composer.rememberedValue();
            if (invalid$iv8 || it$iv8 == Composer.Companion.getEmpty()) {
                it$iv8 = new ActionCallbackWrapper(onMessageClick, 22);
                $composer.updateRememberedValue(it$iv8);
            }
            Function1 actionCallback22 = (Function1) it$iv8;
            boolean invalid$iv9 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv9 = $composer.rememberedValue();
            if (invalid$iv9 || it$iv9 == Composer.Companion.getEmpty()) {
                it$iv9 = new MessageEventDispatcher(onMessageClick, message, 4);
                $composer.updateRememberedValue(it$iv9);
            }
            Function1 messageEvent4 = (Function1) it$iv9;
            boolean invalid$iv10 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv10 = $composer.rememberedValue();
            if (invalid$iv10 || it$iv10 == Composer.Companion.getEmpty()) {
                // The image and video handlers capture the message too, so they are keyed on the
                // message reference as well as on the handler.
                it$iv10 = new ImageSelectionHandler(onMessageClick, message, 1);
                $composer.updateRememberedValue(it$iv10);
            }
            Function4 imageSelectionHandler = (Function4) it$iv10;
            boolean invalid$iv11 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv11 = $composer.rememberedValue();
            if (invalid$iv11 || it$iv11 == Composer.Companion.getEmpty()) {
                it$iv11 = new CallbackAdapter(onMessageClick, 4);
                $composer.updateRememberedValue(it$iv11);
            }
            Function2 callbackAdapter4 = (Function2) it$iv11;
            boolean invalid$iv12 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv12 = $composer.rememberedValue();
            if (invalid$iv12 || it$iv12 == Composer.Companion.getEmpty()) {
                it$iv12 = new VideoSelectionHandler(onMessageClick, message, 1);
                $composer.updateRememberedValue(it$iv12);
            }
            Function3 videoSelectionHandler = (Function3) it$iv12;
            boolean invalid$iv13 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv13 = $composer.rememberedValue();
            if (invalid$iv13 || it$iv13 == Composer.Companion.getEmpty()) {
                it$iv13 = new ActionCallbackWrapper(onMessageClick, 23);
                $composer.updateRememberedValue(it$iv13);
            }
            Function1 actionCallback23 = (Function1) it$iv13;
            boolean invalid$iv14 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv14 = $composer.rememberedValue();
            if (invalid$iv14 || it$iv14 == Composer.Companion.getEmpty()) {
                it$iv14 = new CallbackAdapter(onMessageClick, 5);
                $composer.updateRememberedValue(it$iv14);
            }
            Function2 callbackAdapter5 = (Function2) it$iv14;
            boolean invalid$iv15 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv15 = $composer.rememberedValue();
            if (invalid$iv15 || it$iv15 == Composer.Companion.getEmpty()) {
                // MessageCallbackAction instances are no-argument callbacks built from the handler
                // and the message, and they are cached like the rest.
                it$iv15 = new MessageCallbackAction(onMessageClick, message, 15);
                $composer.updateRememberedValue(it$iv15);
            }
            Function0 messageCallback15 = (Function0) it$iv15;
            boolean invalid$iv16 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv16 = $composer.rememberedValue();
            if (invalid$iv16 || it$iv16 == Composer.Companion.getEmpty()) {
                it$iv16 = new MessageCallbackAction(onMessageClick, message, 16);
                $composer.updateRememberedValue(it$iv16);
            }
            Function0 messageCallback16 = (Function0) it$iv16;
            boolean invalid$iv17 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv17 = $composer.rememberedValue();
            if (invalid$iv17 || it$iv17 == Composer.Companion.getEmpty()) {
                it$iv17 = new MessageEventDispatcher(onMessageClick, message, 5);
                $composer.updateRememberedValue(it$iv17);
            }
            Function1 messageEvent5 = (Function1) it$iv17;
            boolean invalid$iv18 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, -1633490746) | $composer.changedInstance(message);
            Object it$iv18 = $composer.rememberedValue();
            if (invalid$iv18 || it$iv18 == Composer.Companion.getEmpty()) {
                it$iv18 = new MessageCallbackAction(onMessageClick, message, 17);
                $composer.updateRememberedValue(it$iv18);
            }
            Function0 messageCallback17 = (Function0) it$iv18;
            boolean invalid$iv19 = ComposeGroups.changedInNextGroup(onMessageClick, $composer, 5004770);
            Object it$iv19 = $composer.rememberedValue();
            if (invalid$iv19 || it$iv19 == Composer.Companion.getEmpty()) {
                it$iv19 = new CallbackAdapter(onMessageClick, 6);
                $composer.updateRememberedValue(it$iv19);
            }
            Function2 callbackAdapter6 = (Function2) it$iv19;
            // Closes the callbacks' group. Every rememberedValue read above runs on every pass, so
            // the group has the same slot count each time.
            $composer.endReplaceGroup();
            ZalveRioUiState zalveRioUiState = this.$zalveRioUiState;
            // Both the UI state's isSelected and the separately captured $isSelected are passed.
            // Passing 0 for all three change masks marks every argument as uncertain, which leaves
            // MessageItem to compare them itself.
            MessageItemComposables.MessageItem(message, visibleMessageItemUiState.isOwnMessage, visibleMessageItemUiState.isSelected, this.$isSelected, this.$replyItemMaxWidth, this.$zalveRioPositionMsFor, this.$selectionMode, messageEvent1, actionCallback20, messageEvent2, messageEvent3, visibleMessageItemUiState.repliedMessage, callbackAdapter3, actionCallback21, actionCallback22, messageEvent4, imageSelectionHandler, callbackAdapter4, videoSelectionHandler, actionCallback23, zalveRioUiState, callbackAdapter5, messageCallback15, messageCallback16, messageEvent5, messageCallback17, callbackAdapter6, positionedModifier, $composer, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
