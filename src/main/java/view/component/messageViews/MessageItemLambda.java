/*
 * Renders one message row by building a remembered click action and handing it, together with a
 * nested content lambda, to UndoTimerEffect.Show. $tenor, $pagerState, $attachments and
 * $isInErrorState feed the outer call and the click action. Nearly every other captured value is
 * forwarded untouched into MessageItemContent2. The click action is cached in the composition and
 * rebuilt only when $pagerState or $attachments change, so the same Function0 instance survives
 * recompositions with unchanged inputs.
 */
package view.component.messageViews;

import chat2.ZalveRioUiState;
import app.callbacks2.ColumnContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dataModel.Message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public final class MessageItemLambda implements Function2 {
    public final Message $attachments;
    public final Message $decompress;
    public final Function4 $emoji;
    public final Function0 $fraction;
    public final boolean $isFirstMessage;
    public final boolean $isFocused;
    public final Function2 $isForwarded;
    public final Modifier $isInErrorState;
    public final boolean $isInactive;
    public final Function1 $isLoading;
    public final Function2 $isMain;
    public final Function1 $isMine;
    public final boolean $isProfileLoading;
    public final boolean $isRevealed;
    public final boolean $isSelected;
    public final Function2 $messageViewModel;
    public final Function1 $pagerState;
    public final Function1 $showMessageEntryAnimation;
    public final boolean $tenor;
    public final Function1 $toDownloadKey;
    public final Function0 $toDownloadStarted;
    public final ZalveRioUiState $toDownloadUrl;
    public final Function1 $toDownloadUuId;
    public final float $toDownloadUuId$default;
    public final Function1 $toDownloadUuIdIndex;
    public final Function1 $toDownloadUuIdUrl;
    public final Function0 $tvOff;
    public final ColumnContent $viewModel;
    public final long $viewModelStoreOwner;
    public final Function1 $viewModelStoreOwner$default;
    public final Function2 $content;

    /**
     * MessageItemContent2 receives the values in this constructor's order, minus $tenor,
     * $pagerState and $isInErrorState, which are used here. Changes must be matched against that
     * call as well as against the fields.
     */
    public MessageItemLambda(boolean tenor, Function1 pagerState, Message attachments, Modifier isInErrorState, boolean isProfileLoading, Function1 viewModelStoreOwnerDefault, boolean isFocused, boolean isRevealed, Function1 toDownloadUuId, Function1 toDownloadUuIdUrl, boolean isSelected, boolean isFirstMessage, boolean isInactive, float toDownloadUuIdDefault, long viewModelStoreOwner, Message decompress, Function2 isForwarded, Function1 toDownloadKey, Function1 toDownloadUuIdIndex, Function1 isMine, Function4 emoji, Function2 isMain, ColumnContent viewModel, Function1 isLoading, ZalveRioUiState toDownloadUrl, Function2 messageViewModel, Function0 toDownloadStarted, Function0 tvOff, Function1 showMessageEntryAnimation, Function0 fraction, Function2 content) {
        this.$tenor = tenor;
        this.$pagerState = pagerState;
        this.$attachments = attachments;
        this.$isInErrorState = isInErrorState;
        this.$isProfileLoading = isProfileLoading;
        this.$viewModelStoreOwner$default = viewModelStoreOwnerDefault;
        this.$isFocused = isFocused;
        this.$isRevealed = isRevealed;
        this.$toDownloadUuId = toDownloadUuId;
        this.$toDownloadUuIdUrl = toDownloadUuIdUrl;
        this.$isSelected = isSelected;
        this.$isFirstMessage = isFirstMessage;
        this.$isInactive = isInactive;
        this.$toDownloadUuId$default = toDownloadUuIdDefault;
        this.$viewModelStoreOwner = viewModelStoreOwner;
        this.$decompress = decompress;
        this.$isForwarded = isForwarded;
        this.$toDownloadKey = toDownloadKey;
        this.$toDownloadUuIdIndex = toDownloadUuIdIndex;
        this.$isMine = isMine;
        this.$emoji = emoji;
        this.$isMain = isMain;
        this.$viewModel = viewModel;
        this.$isLoading = isLoading;
        this.$toDownloadUrl = toDownloadUrl;
        this.$messageViewModel = messageViewModel;
        this.$toDownloadStarted = toDownloadStarted;
        this.$tvOff = tvOff;
        this.$showMessageEntryAnimation = showMessageEntryAnimation;
        this.$fraction = fraction;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Same skip check as the other composable lambdas: low bits equal to 2 while the composer
        // is skipping leave the previous output in place and return at once.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(782686576, changed, -1, "view.component.messageViews.MessageItem.<anonymous> (MessageItem.kt:122)");
        }
        // The replace group brackets the remember logic so its slot stays stable.
        // startReplaceGroup and endReplaceGroup must stay paired around it, even if the logic
        // inside changes.
        composer.startReplaceGroup(-1633490746);
        Function1 valueCallback = this.$pagerState;
        boolean changedCallback = composer.changed(valueCallback);
        Message message = this.$attachments;
        // The two checks are joined with a non-short-circuit OR. The composer therefore records
        // both $pagerState and $attachments on every pass, even when the first already reports a
        // change.
        boolean changedInstance = changedCallback | composer.changedInstance(message);
        Object rememberedValue = composer.rememberedValue();
        // A new action is built when either input changed, or when the slot is still empty on
        // first composition; otherwise the cached one is reused. For example, a different message
        // object rebuilds it, while a recomposition with the same two values keeps the old
        // instance.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // Variant 13 of MessageEventAction hands $attachments itself to $pagerState when
            // clicked.
            rememberedValue = new MessageEventAction(valueCallback, message, 13);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onClick = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // The nested content is held by rememberComposableLambda under a fixed key with tracking
        // on, so Show is not given a freshly allocated lambda object on each pass.
        UndoTimerEffect.Show(this.$tenor, onClick, this.$isInErrorState, ComposableLambdaKt.rememberComposableLambda(-596932402, true, new MessageItemContent2(this.$isProfileLoading, this.$viewModelStoreOwner$default, message, this.$isFocused, this.$isRevealed, this.$toDownloadUuId, this.$toDownloadUuIdUrl, this.$isSelected, this.$isFirstMessage, this.$isInactive, this.$toDownloadUuId$default, this.$viewModelStoreOwner, this.$decompress, this.$isForwarded, this.$toDownloadKey, this.$toDownloadUuIdIndex, this.$isMine, this.$emoji, this.$isMain, this.$viewModel, this.$isLoading, this.$toDownloadUrl, this.$messageViewModel, this.$toDownloadStarted, this.$tvOff, this.$showMessageEntryAnimation, this.$fraction, this.$content), composer, 54), composer, 3072);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
