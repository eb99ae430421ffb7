/*
 * Builds one visible chat message row from two nested composable lambdas that share the same
 * captured fields. The outer instance, made by the first constructor, picks a local callback and
 * provides it through MessageDefaults.LocalMessageStyle. It then hosts an inner instance, made by
 * the second constructor, as its content. The inner instance caches a set of callback objects
 * built from onClick and often the message, adds a position listener to the modifier, and passes
 * all of it to MessageItemKt.MessageItem. Both bodies return Unit and skip their work when the
 * composer reports that nothing changed.
 */
package view.component.messageViews;

import app.callbacks2.ColumnContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import chat.AttachmentLabelBuilder;
import chat2.ZalveRioUiState;
import app.chat.camera.ActionDispatcher;
import kotlin.Unit;
import app.locale.LanguageTag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

import dataModel.Message;

/**
 * Compose calls invoke with a Composer and an int of change flags, and the kind field decides
 * which of the two bodies runs.
 */
public final class VisibleMessageItemLambda implements Function2 {
    // 0: the message item itself, 1: the outer lambda that provides the local callback around it
    public final int kind;
    /**
     * The inner body reads isOutgoing, groupPosition and details from this. Its identity is also a
     * key for the cached position callback, so a new instance rebuilds that callback.
     */
    public final AttachmentLabelBuilder messageState;

    /**
     * Sets kind 1, the outer wrapper. The two constructors differ only in parameter order, with
     * the boolean first here and the AttachmentLabelBuilder first below, so reordering the
     * arguments at a call site quietly selects the other kind.
     */
    public VisibleMessageItemLambda(boolean showAvatar, AttachmentLabelBuilder messageState, Function1 onClick, Modifier modifier, MutableState expandedState, Message message, float maxWidth, long color, boolean isSelected, ZalveRioUiState imageLoader) {
        this.kind = 1;
        this.showAvatar = showAvatar;
        this.messageState = messageState;
        this.onClick = onClick;
        this.modifier = modifier;
        this.expandedState = expandedState;
        this.message = message;
        this.maxWidth = maxWidth;
        this.color = color;
        this.isSelected = isSelected;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 goes to the default branch, so only the value 0 reaches the inner
        // body.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // allows skipping, and skipToGroupEnd then keeps the UI already emitted. For
                // example, flags 2 with skipping on skips the body, while flags 0 always
                // recomposes.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-179409819, flags, -1, "view.component.messageViews.VisibleMessageItem.<anonymous>.<anonymous> (MessagesList.kt:1175)");
                    }
                    // The composer reads every cached value below by slot position, so the order
                    // and number of these blocks must stay the same on every recomposition. Each
                    // startReplaceGroup also needs exactly one matching endReplaceGroup.
                    composer.startReplaceGroup(-1224400529);
                    MutableState mutableState = this.expandedState;
                    AttachmentLabelBuilder attachmentLabelBuilder = this.messageState;
                    boolean stateChanged = composer.changed(mutableState) | composer.changed(attachmentLabelBuilder);
                    Message message = this.message;
                    Function1 valueCallback = this.onClick;
                    // The ActionDispatcher is rebuilt when the expanded state, the message state,
                    // the message instance or onClick changes. Otherwise the cached instance is
                    // reused, which keeps the modifier built from it stable.
                    boolean positionChanged = stateChanged | composer.changedInstance(message) | composer.changed(valueCallback);
                    Object positionValue = composer.rememberedValue();
                    // getEmpty() marks a slot that has never been written, so the first
                    // composition always creates the object even when no key changed.
                    if (positionChanged || positionValue == Composer.Companion.getEmpty()) {
                        positionValue = new ActionDispatcher(attachmentLabelBuilder, message, valueCallback, mutableState, 1);
                        composer.updateRememberedValue(positionValue);
                    }
                    Function1 positionCallback = (Function1) positionValue;
                    composer.endReplaceGroup();
                    // Wraps the caller's modifier so the dispatcher receives layout coordinates
                    // each time the item is placed. This wrapped modifier is the last argument
                    // given to MessageItem.
                    Modifier positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(this.modifier, positionCallback);
                    composer.startReplaceGroup(-1633490746);
                    // From here on, callbacks that need the message are keyed on both onClick and
                    // message. Those built from onClick alone, CallbackRouter and
                    // EventCallbackAdapter, are keyed only on onClick.
                    boolean mapper1Changed = composer.changed(valueCallback) | composer.changedInstance(message);
                    Object mapper1Value = composer.rememberedValue();
                    if (mapper1Changed || mapper1Value == Composer.Companion.getEmpty()) {
                        mapper1Value = new MessageEventMapper(valueCallback, message, 1);
                        composer.updateRememberedValue(mapper1Value);
                    }
                    Function1 mapper1 = (Function1) mapper1Value;
                    // The numeric argument matches the group keys used with startReplaceGroup in
                    // this method. The boolean it returns decides whether to rebuild, in the same
                    // way composer.changed does.
                    boolean router3Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object router3Value = composer.rememberedValue();
                    if (router3Changed || router3Value == Composer.Companion.getEmpty()) {
                        // The integer given to each helper class chooses a variant inside that
                        // class. Every variant has its own cached slot, so for example routers 3
                        // and 4 never share an instance.
                        router3Value = new CallbackRouter(valueCallback, 3);
                        composer.updateRememberedValue(router3Value);
                    }
                    Function1 router3 = (Function1) router3Value;
                    boolean mapper2Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object mapper2Value = composer.rememberedValue();
                    if (mapper2Changed || mapper2Value == Composer.Companion.getEmpty()) {
                        mapper2Value = new MessageEventMapper(valueCallback, message, 2);
                        composer.updateRememberedValue(mapper2Value);
                    }
                    Function1 mapper2 = (Function1) mapper2Value;
                    boolean mapper3Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object mapper3Value = composer.rememberedValue();
                    if (mapper3Changed || mapper3Value == Composer.Companion.getEmpty()) {
                        mapper3Value = new MessageEventMapper(valueCallback, message, 3);
                        composer.updateRememberedValue(mapper3Value);
                    }
                    Function1 mapper3 = (Function1) mapper3Value;
                    boolean adapter0Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object adapter0Value = composer.rememberedValue();
                    if (adapter0Changed || adapter0Value == Composer.Companion.getEmpty()) {
                        adapter0Value = new EventCallbackAdapter(valueCallback, 0);
                        composer.updateRememberedValue(adapter0Value);
                    }
                    Function2 adapter0 = (Function2) adapter0Value;
                    boolean router4Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object router4Value = composer.rememberedValue();
                    if (router4Changed || router4Value == Composer.Companion.getEmpty()) {
                        router4Value = new CallbackRouter(valueCallback, 4);
                        composer.updateRememberedValue(router4Value);
                    }
                    Function1 router4 = (Function1) router4Value;
                    boolean router5Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object router5Value = composer.rememberedValue();
                    if (router5Changed || router5Value == Composer.Companion.getEmpty()) {
                        router5Value = new CallbackRouter(valueCallback, 5);
                        composer.updateRememberedValue(router5Value);
                    }
                    Function1 router5 = (Function1) router5Value;
                    boolean mapper4Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object mapper4Value = composer.rememberedValue();
                    if (mapper4Changed || mapper4Value == Composer.Companion.getEmpty()) {
                        mapper4Value = new MessageEventMapper(valueCallback, message, 4);
                        composer.updateRememberedValue(mapper4Value);
                    }
                    Function1 mapper4 = (Function1) mapper4Value;
                    boolean imageSelection1Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object imageSelection1Value = composer.rememberedValue();
                    if (imageSelection1Changed || imageSelection1Value == Composer.Companion.getEmpty()) {
                        imageSelection1Value = new ImageSelectionCallback(valueCallback, message, 1);
                        composer.updateRememberedValue(imageSelection1Value);
                    }
                    // ImageSelectionCallback is cast to Function4 and MessageActionHandler2 to
                    // ColumnContent, unlike the Function1, Function2 and Function0 shapes
                    // around them. Each cast must match the parameter type MessageItem takes at
                    // that position, or the cast fails at run time.
                    Function4 imageSelection1 = (Function4) imageSelection1Value;
                    boolean adapter1Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object adapter1Value = composer.rememberedValue();
                    if (adapter1Changed || adapter1Value == Composer.Companion.getEmpty()) {
                        adapter1Value = new EventCallbackAdapter(valueCallback, 1);
                        composer.updateRememberedValue(adapter1Value);
                    }
                    Function2 adapter1 = (Function2) adapter1Value;
                    boolean actionHandler1Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object actionHandler1Value = composer.rememberedValue();
                    if (actionHandler1Changed || actionHandler1Value == Composer.Companion.getEmpty()) {
                        actionHandler1Value = new MessageActionHandler2(valueCallback, message, 1);
                        composer.updateRememberedValue(actionHandler1Value);
                    }
                    ColumnContent actionHandler1 = (ColumnContent) actionHandler1Value;
                    boolean router6Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object router6Value = composer.rememberedValue();
                    if (router6Changed || router6Value == Composer.Companion.getEmpty()) {
                        router6Value = new CallbackRouter(valueCallback, 6);
                        composer.updateRememberedValue(router6Value);
                    }
                    Function1 router6 = (Function1) router6Value;
                    boolean adapter2Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object adapter2Value = composer.rememberedValue();
                    if (adapter2Changed || adapter2Value == Composer.Companion.getEmpty()) {
                        adapter2Value = new EventCallbackAdapter(valueCallback, 2);
                        composer.updateRememberedValue(adapter2Value);
                    }
                    Function2 adapter2 = (Function2) adapter2Value;
                    boolean action15Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object action15Value = composer.rememberedValue();
                    if (action15Changed || action15Value == Composer.Companion.getEmpty()) {
                        action15Value = new MessageEventAction(valueCallback, message, 15);
                        composer.updateRememberedValue(action15Value);
                    }
                    Function0 action15 = (Function0) action15Value;
                    boolean action16Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object action16Value = composer.rememberedValue();
                    if (action16Changed || action16Value == Composer.Companion.getEmpty()) {
                        action16Value = new MessageEventAction(valueCallback, message, 16);
                        composer.updateRememberedValue(action16Value);
                    }
                    Function0 action16 = (Function0) action16Value;
                    boolean mapper5Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object mapper5Value = composer.rememberedValue();
                    if (mapper5Changed || mapper5Value == Composer.Companion.getEmpty()) {
                        mapper5Value = new MessageEventMapper(valueCallback, message, 5);
                        composer.updateRememberedValue(mapper5Value);
                    }
                    Function1 mapper5 = (Function1) mapper5Value;
                    boolean action17Changed = LanguageTag.rememberChanged(valueCallback, composer, -1633490746) | composer.changedInstance(message);
                    Object action17Value = composer.rememberedValue();
                    if (action17Changed || action17Value == Composer.Companion.getEmpty()) {
                        action17Value = new MessageEventAction(valueCallback, message, 17);
                        composer.updateRememberedValue(action17Value);
                    }
                    Function0 action17 = (Function0) action17Value;
                    boolean adapter3Changed = LanguageTag.rememberChanged(valueCallback, composer, 5004770);
                    Object adapter3Value = composer.rememberedValue();
                    if (adapter3Changed || adapter3Value == Composer.Companion.getEmpty()) {
                        adapter3Value = new EventCallbackAdapter(valueCallback, 3);
                        composer.updateRememberedValue(adapter3Value);
                    }
                    Function2 adapter3 = (Function2) adapter3Value;
                    // Closes the group opened just before mapper1, once every callback is cached.
                    composer.endReplaceGroup();
                    // The arguments are positional. The message and the builder fields come first,
                    // then the display values, then the cached callbacks with details and
                    // imageLoader at fixed slots, and the positioned modifier last. The three
                    // trailing zeros are the change-flag words for MessageItem's parameters.
                    MessageItemKt.MessageItem(message, attachmentLabelBuilder.isOutgoing, attachmentLabelBuilder.groupPosition, this.showAvatar, this.maxWidth, this.color, this.isSelected, mapper1, router3, mapper2, mapper3, attachmentLabelBuilder.details, adapter0, router4, router5, mapper4, imageSelection1, adapter1, actionHandler1, router6, this.imageLoader, adapter2, action15, action16, mapper5, action17, adapter3, positionedModifier, composer, 0, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer outerComposer = (Composer) obj;
                int outerFlags = ((Number) obj2).intValue();
                // Uses the same skip test as the inner body, applied to the outer flags.
                if ((outerFlags & 3) != 2 || !outerComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1039574747, outerFlags, -1, "view.component.messageViews.VisibleMessageItem.<anonymous> (MessagesList.kt:1168)");
                    }
                    ProvidableCompositionLocal providableCompositionLocal = MessageDefaults.LocalMessageStyle;
                    outerComposer.startReplaceGroup(1696051079);
                    boolean showAvatar = this.showAvatar;
                    AttachmentLabelBuilder state = this.messageState;
                    // This stays null unless the message is incoming and shown without an avatar.
                    Function1 localCallback = null;
                    // Example: showAvatar false and isOutgoing false produce
                    // CallbackRouter(onClick, 2). An outgoing message, or one shown with an
                    // avatar, provides an explicit null, which overrides the local's default.
                    if (!showAvatar && !state.isOutgoing) {
                        // This nested group exists only on this branch, so the router's cached
                        // slot is kept apart. The surrounding slot layout stays the same whether
                        // or not the branch runs.
                        outerComposer.startReplaceGroup(5004770);
                        Function1 onClick = this.onClick;
                        boolean onClickChanged = outerComposer.changed(onClick);
                        Object router2Value = outerComposer.rememberedValue();
                        if (onClickChanged || router2Value == Composer.Companion.getEmpty()) {
                            router2Value = new CallbackRouter(onClick, 2);
                            outerComposer.updateRememberedValue(router2Value);
                        }
                        localCallback = (Function1) router2Value;
                        outerComposer.endReplaceGroup();
                    }
                    outerComposer.endReplaceGroup();
                    // Provides the chosen callback and composes an inner instance built with the
                    // second constructor, which has kind 0. rememberComposableLambda keeps one
                    // lambda under key -179409819, the same key as the inner trace, and refreshes
                    // its captured instance on every recomposition.
                    CompositionLocalKt.CompositionLocalProvider(providableCompositionLocal.provides(localCallback), ComposableLambdaKt.rememberComposableLambda(-179409819, true, new VisibleMessageItemLambda(this.messageState, this.modifier, this.expandedState, this.message, this.onClick, this.showAvatar, this.maxWidth, this.color, this.isSelected, this.imageLoader), outerComposer, 54), outerComposer, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    outerComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0, the inner body. Only the outer body creates it, copying every field across.
     */
    public VisibleMessageItemLambda(AttachmentLabelBuilder messageState, Modifier modifier, MutableState expandedState, Message message, Function1 onClick, boolean showAvatar, float maxWidth, long color, boolean isSelected, ZalveRioUiState imageLoader) {
        this.kind = 0;
        this.messageState = messageState;
        this.modifier = modifier;
        this.expandedState = expandedState;
        this.message = message;
        this.onClick = onClick;
        this.showAvatar = showAvatar;
        this.maxWidth = maxWidth;
        this.color = color;
        this.isSelected = isSelected;
        this.imageLoader = imageLoader;
    }

    /**
     * maxWidth, color and isSelected pass untouched from the outer instance to the inner one and
     * then to MessageItem. None of them is a cache key, so changing them keeps the cached
     * callbacks.
     */
    public final float maxWidth;

    public final boolean showAvatar;

    /**
     * This is not a cache key. A new modifier is wrapped again on each recomposition with the same
     * cached dispatcher.
     */
    public final Modifier modifier;

    /**
     * This is a key only for the position dispatcher, and nothing else in this class reads its
     * value.
     */
    public final MutableState expandedState;

    public final Message message;

    /**
     * Every cached callback is built from this, so a new onClick instance rebuilds all of them,
     * plus the local router in the outer body.
     */
    public final Function1 onClick;

    public final long color;

    public final boolean isSelected;

    /**
     * Only forwarded to MessageItem.
     */
    public final ZalveRioUiState imageLoader;
}
