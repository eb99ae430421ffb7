/*
 * Replays ChatPageKt.chatEffectHandler with the view model, fourteen callbacks and two
 * changed-flag ints captured at construction, taking only a Composer from its caller. Its
 * (Composer, Integer) -> Unit shape is the one Compose uses to restart a composable, so each
 * restart repeats the original arguments unchanged.
 */
package chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChatScreenUpdateWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Changed-flag words saved from the call being replayed; invoke adjusts each one before
     * passing it on.
     */
    public final int $changed;
    public final int $changed1;
    public final kotlin.jvm.functions.Function2 $onAction;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function0 $onComplete;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function0 $onDone;
    public final kotlin.jvm.functions.Function1 $onNavigate;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final kotlin.jvm.functions.Function7 $onResult;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function6 $onSend;
    public final kotlin.jvm.functions.Function1 $onShow;
    public final ChatPageViewModel $viewModel;

    /**
     * Parameter order here must match the field assignments and the call in invoke. The many
     * Function0 callbacks share one type, so a swap would still compile.
     */
    public ChatScreenUpdateWrapper(ChatPageViewModel viewModel, kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onShow, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onDone, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function2 onAction, kotlin.jvm.functions.Function6 onSend, kotlin.jvm.functions.Function7 onResult, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onComplete, int i, int i2) {
        this.$viewModel = viewModel;
        this.$onNavigate = onNavigate;
        this.$onBack = onBack;
        this.$onShow = onShow;
        this.$onClose = onClose;
        this.$onDismiss = onDismiss;
        this.$onDone = onDone;
        this.$onRetry = onRetry;
        this.$onAction = onAction;
        this.$onSend = onSend;
        this.$onResult = onResult;
        this.$onRefresh = onRefresh;
        this.$onCancel = onCancel;
        this.$onSelect = onSelect;
        this.$onComplete = onComplete;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and discarded; only the Composer and the stored flags
        // reach the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word has its lowest bit set before updateChangedFlags; the second goes in
        // unmodified.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        ChatPageViewModel chatPageViewModel = this.$viewModel;
        ChatPageKt.chatEffectHandler(chatPageViewModel, this.$onNavigate, this.$onBack, this.$onShow, this.$onClose, this.$onDismiss, this.$onDone, this.$onRetry, this.$onAction, this.$onSend, this.$onResult, this.$onRefresh, this.$onCancel, this.$onSelect, this.$onComplete, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
