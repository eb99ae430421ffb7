/*
 * Supplies the body lambdas for several screen top bars and picks one by branch when invoke is
 * called with a Composer and change flags. Branch 0 builds the new-chat top bar from NewChatState.
 * Branch 1 forwards two arguments to a stored composable lambda. Branch 2 shows either a
 * selected-calls toolbar or a titled bar for CallsState, and any other value builds the
 * share-media bar. Every branch uses the same skip-or-recompose check and trace pairing, and keeps
 * its click handlers in remembered slots so they are rebuilt only when the callbacks they capture
 * change.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat.MessageEventHandler;
import app.compose.wrappers.ActionSequence;
import app.messages.ordering.MessageOrderingItem;
import app.resources.strings.StringAndDrawableFactory;
import app.calls.resources.FeatureResources;
import view.CallsPageKt;
import view.CallsState;
import view.ScreenSelectAction;
import view.component.CustomTopAppBarKt;
import view.group.info.DraftActionMapper;
import view.shareMedia.ShareMediaState;
import navigation.BackStackEntryResolver;
import app.locale.LanguageTag;

public final class ScreenComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the body in invoke: 0, 1 and 2 each have their own case, and every other value falls
     * to the share-media case.
     */
    public final int branch;
    /**
     * Its meaning depends on branch: NewChatState for 0, a ComposableLambda for 1, CallsState for
     * 2, and the title String otherwise.
     */
    public final Object first;
    /**
     * For branches 0 and 2 and the default case this is the kotlin.jvm.functions.Function1 callback that every cached
     * handler captures; for branch 1 it is the BackStackEntryResolver passed on.
     */
    public final Object second;
    /**
     * Holds the kotlin.jvm.functions.Function0 action for branches 0 and 2, the MessageOrderingItem for branch 1, and the
     * ShareMediaState in the default case.
     */
    public final Object third;

    /**
     * Stores its arguments untyped, so the caller must pass objects of the types the chosen branch
     * casts to; a mismatch fails with ClassCastException only when invoke runs, not here.
     */
    public ScreenComposable(Object obj, Object obj2, Object obj3, int i) {
        this.branch = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes branch 2 and stores the callback in second and the action in third, the reverse of the
     * parameter order, so branch 2 finds each where it casts it.
     */
    public ScreenComposable(CallsState state, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback) {
        this.branch = 2;
        this.first = state;
        this.third = action;
        this.second = callback;
    }

    /**
     * Expects a Composer first and a Number of change flags second, and returns kotlin.Unit.INSTANCE on every
     * path, whether the body ran or was skipped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose change flags; a body is skipped when (flags & 3) == 2 and the composer allows skipping
        int flags;
        switch (this.branch) {
            case 0:
                Composer chatComposer = (Composer) obj;
                flags = ((Number) obj2).intValue();
                // For example, flags 6 give 6 & 3 = 2, so a composer that may skip jumps to the
                // group end and keeps its last output; flags 7 give 3 and always run the body.
                if ((flags & 3) != 2 || !chatComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // traceEventStart here is paired with traceEventEnd below, and each runs
                        // only while a trace is in progress, so the two checks must stay together.
                        ComposerKt.traceEventStart(-873449038, flags, -1, "view.newChat.NewChatScreen.<anonymous> (NewChatPage.kt:274)");
                    }
                    final NewChatState newChatState = (NewChatState) this.first;
                    final boolean hasSelection = newChatState.hasSelection();
                    final int selectedCount = newChatState.selectedContactIds.size();
                    final boolean canEditOrGroup = newChatState.canEditOrGroup();
                    final boolean isSyncing = newChatState.isSyncing;
                    // The button shows only when sync is offered and none is running;
                    // syncAvailable true with isSyncing true gives false.
                    final boolean showSyncButton = (newChatState.syncAvailable && !isSyncing) ? true : false;
                    chatComposer.startReplaceGroup(5004770);
                    // Remembered under group 5004770 and keyed on the callback alone, so the
                    // DraftActionMapper is rebuilt on the first composition (empty slot) or when a
                    // different callback arrives, and is reused otherwise.
                    boolean callbackChanged = chatComposer.changed(this.second);
                    Object selectionSlot = chatComposer.rememberedValue();
                    if (callbackChanged || selectionSlot == Composer.Companion.getEmpty()) {
                        Object created = new DraftActionMapper((kotlin.jvm.functions.Function1) this.second, 25);
                        chatComposer.updateRememberedValue(created);
                        selectionSlot = created;
                    }
                    kotlin.jvm.functions.Function1 onSelectionAction = (kotlin.jvm.functions.Function1) selectionSlot;
                    chatComposer.endReplaceGroup();
                    final kotlin.jvm.functions.Function1 onSelectionAction2 = onSelectionAction;
                    chatComposer.startReplaceGroup(-1633490746);
                    // Uses the non-short-circuit | so both changed calls always run; each records
                    // its current value in the composer, and skipping one would leave a stale key
                    // for the next pass.
                    boolean cancelInvalid = chatComposer.changed((kotlin.jvm.functions.Function0) this.third) | chatComposer.changed((kotlin.jvm.functions.Function1) this.second);
                    Object cancelSlot = chatComposer.rememberedValue();
                    if (cancelInvalid || cancelSlot == Composer.Companion.getEmpty()) {
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                        // Each cached ActionSequence wraps the same action and callback and
                        // differs only by its trailing int, 3 to 7 here, so the five handlers stay
                        // distinct.
                        Object created = new ActionSequence(action, callback, 3);
                        chatComposer.updateRememberedValue(created);
                        cancelSlot = created;
                    }
                    kotlin.jvm.functions.Function0 onCancelSelection = (kotlin.jvm.functions.Function0) cancelSlot;
                    // LanguageTag.changedInGroup receives the action and the same group key
                    // -1633490746, and its flag is ORed with the callback check to invalidate this
                    // slot, just as the explicit checks do for the cancel slot.
                    boolean deleteInvalid = LanguageTag.changedInGroup((kotlin.jvm.functions.Function0) this.third, chatComposer, -1633490746) | chatComposer.changed((kotlin.jvm.functions.Function1) this.second);
                    Object deleteSlot = chatComposer.rememberedValue();
                    if (deleteInvalid || deleteSlot == Composer.Companion.getEmpty()) {
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                        Object created = new ActionSequence(action, callback, 4);
                        chatComposer.updateRememberedValue(created);
                        deleteSlot = created;
                    }
                    kotlin.jvm.functions.Function0 onConfirmDelete = (kotlin.jvm.functions.Function0) deleteSlot;
                    // Closes the group opened before the cancel slot; Compose needs every
                    // startReplaceGroup matched by an endReplaceGroup in the same order.
                    chatComposer.endReplaceGroup();
                    chatComposer.startReplaceGroup(-1633490746);
                    boolean dismissInvalid = chatComposer.changed((kotlin.jvm.functions.Function0) this.third) | chatComposer.changed((kotlin.jvm.functions.Function1) this.second);
                    Object dismissSlot = chatComposer.rememberedValue();
                    if (dismissInvalid || dismissSlot == Composer.Companion.getEmpty()) {
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                        Object created = new ActionSequence(action, callback, 5);
                        chatComposer.updateRememberedValue(created);
                        dismissSlot = created;
                    }
                    kotlin.jvm.functions.Function0 onDismissMediaOptions = (kotlin.jvm.functions.Function0) dismissSlot;
                    boolean selectInvalid = LanguageTag.changedInGroup((kotlin.jvm.functions.Function0) this.third, chatComposer, -1633490746) | chatComposer.changed((kotlin.jvm.functions.Function1) this.second);
                    Object selectSlot = chatComposer.rememberedValue();
                    if (selectInvalid || selectSlot == Composer.Companion.getEmpty()) {
                        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                        Object created = new ActionSequence(action, callback, 6);
                        chatComposer.updateRememberedValue(created);
                        selectSlot = created;
                    }
                    kotlin.jvm.functions.Function0 onSelectMediaOption = (kotlin.jvm.functions.Function0) selectSlot;
                    boolean lastInvalid = LanguageTag.changedInGroup((kotlin.jvm.functions.Function0) this.third, chatComposer, -1633490746) | chatComposer.changed((kotlin.jvm.functions.Function1) this.second);
                    Object lastSlot = chatComposer.rememberedValue();
                    if (lastInvalid || lastSlot == Composer.Companion.getEmpty()) {
                        Object created = new ActionSequence((kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function1) this.second, 7);
                        chatComposer.updateRememberedValue(created);
                        lastSlot = created;
                    }
                    chatComposer.endReplaceGroup();
                    kotlin.jvm.functions.Function0 cancelSelection = onCancelSelection;
                    // True exactly when a pendingShare exists; it is passed to the top bar just
                    // ahead of the dismiss and select handlers.
                    boolean showMediaOptions = !(newChatState.pendingShare == null ? true : false);
                    // Arguments are positional, so the order of the selection values, search text,
                    // sync values and handlers must match NewChatTopBar's parameters; the last
                    // cached action is passed straight from lastSlot.
                    NewChatComposables.NewChatTopBar(hasSelection, selectedCount, canEditOrGroup, newChatState.searchText, isSyncing, newChatState.isSyncingTime, showSyncButton, onSelectionAction2, cancelSelection, onConfirmDelete, showMediaOptions, onDismissMediaOptions, onSelectMediaOption, (kotlin.jvm.functions.Function0) lastSlot, chatComposer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the top bar emitted last time and reads none of the state
                    // fields.
                    chatComposer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer appComposer = (Composer) obj;
                flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !appComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-719017181, flags, -1, "com.sky.faraBank.appContent.app.MainAppContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (App.kt:373)");
                    }
                    ((ComposableLambda) this.first).invoke((BackStackEntryResolver) this.second, (MessageOrderingItem) this.third, appComposer, 64);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    appComposer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer = (Composer) obj;
                flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(734537025, flags, -1, "view.CallsScreen.<anonymous>.<anonymous> (CallsPage.kt:155)");
                    }
                    CallsState state = (CallsState) this.first;
                    // The two layouts use different replace-group keys, so switching between
                    // selection mode and the plain bar never reuses the other layout's remembered
                    // slots.
                    if (state.hasSelectedCalls()) {
                        composer.startReplaceGroup(-265799126);
                        int selectedCount2 = state.selectedCallIds.size();
                        composer.startReplaceGroup(-1633490746);
                        // The cancel and delete handlers are keyed on both action and callback and
                        // built with tags 15 and 16, so they are rebuilt only when either of those
                        // changes.
                        boolean callsCancelInvalid = composer.changed((kotlin.jvm.functions.Function0) this.third) | composer.changed((kotlin.jvm.functions.Function1) this.second);
                        Object callsCancelSlot = composer.rememberedValue();
                        if (callsCancelInvalid || callsCancelSlot == Composer.Companion.getEmpty()) {
                            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                            Object created = new ActionSequence(action, callback, 15);
                            composer.updateRememberedValue(created);
                            callsCancelSlot = created;
                        }
                        kotlin.jvm.functions.Function0 onCancelSelection2 = (kotlin.jvm.functions.Function0) callsCancelSlot;
                        boolean callsDeleteInvalid = LanguageTag.changedInGroup((kotlin.jvm.functions.Function0) this.third, composer, -1633490746) | composer.changed((kotlin.jvm.functions.Function1) this.second);
                        Object callsDeleteSlot = composer.rememberedValue();
                        if (callsDeleteInvalid || callsDeleteSlot == Composer.Companion.getEmpty()) {
                            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                            Object created = new ActionSequence(action, callback, 16);
                            composer.updateRememberedValue(created);
                            callsDeleteSlot = created;
                        }
                        kotlin.jvm.functions.Function0 onDeleteClick = (kotlin.jvm.functions.Function0) callsDeleteSlot;
                        composer.endReplaceGroup();
                        CallsPageKt.SelectedCallsToolbar(selectedCount2, onCancelSelection2, onDeleteClick, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-265271785);
                        // The calls title text is resolved through d3.d_2.V from
                        // FeatureResources.callsTitle on each composition that runs this branch.
                        String stringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) FeatureResources.callsTitle.getValue(), composer, 0);
                        composer.startReplaceGroup(1849434622);
                        // No keys are checked here, so the StringAndDrawableFactory back handler
                        // is created once, on the first composition, and reused for the life of
                        // this slot.
                        Object backSlot = composer.rememberedValue();
                        Object backValue = backSlot;
                        if (backSlot == Composer.Companion.getEmpty()) {
                            Object created = new StringAndDrawableFactory(24);
                            composer.updateRememberedValue(created);
                            backValue = created;
                        }
                        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) backValue;
                        composer.endReplaceGroup();
                        // Only the title and the back handler are supplied; the other optional
                        // parameters are passed as null or false.
                        CustomTopAppBarKt.CustomTopAppBar(stringResource, onBack, null, false, false, null, composer, 3120, 52);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1101614532, flags, -1, "view.shareMedia.ShareMediaScreen.<anonymous> (ShareMediaPage.kt:165)");
                    }
                    composer2.startReplaceGroup(5004770);
                    // The share handler is keyed only on the callback, so a new ScreenSelectAction
                    // is made only on the first pass or when the callback changes.
                    boolean shareInvalid = composer2.changed((kotlin.jvm.functions.Function1) this.second);
                    Object shareSlot = composer2.rememberedValue();
                    if (shareInvalid || shareSlot == Composer.Companion.getEmpty()) {
                        Object created = new ScreenSelectAction((kotlin.jvm.functions.Function1) this.second, 26);
                        composer2.updateRememberedValue(created);
                        shareSlot = created;
                    }
                    composer2.endReplaceGroup();
                    kotlin.jvm.functions.Function0 shareAction = (kotlin.jvm.functions.Function0) shareSlot;
                    ShareMediaState state2 = (ShareMediaState) this.third;
                    // canSend is false while state2.isSending is true, and it goes in as the fifth
                    // argument of the top bar.
                    boolean canSend = !state2.isSending;
                    // rememberComposableLambda keeps one lambda instance under key -1836478867
                    // across recompositions, while its MessageEventHandler block captures the
                    // current callback and state.
                    CustomTopAppBarKt.CustomTopAppBar((String) this.first, shareAction, null, false, canSend, ComposableLambdaKt.rememberComposableLambda(-1836478867, true, new MessageEventHandler(8, (kotlin.jvm.functions.Function1) this.second, state2), composer2, 54), composer2, 196608, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
