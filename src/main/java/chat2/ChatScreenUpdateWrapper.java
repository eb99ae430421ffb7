package chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-runs ChatPageKt.chatEffectHandler with the same captured view model, callbacks and
 * changed-flag words.
 */
public final class ChatScreenUpdateWrapper implements B5.p_2 {
    public final int $changed;
    public final int $changed1;
    public final B5.p_2 $onAction;
    public final B5.a_2 $onBack;
    public final B5.a_2 $onCancel;
    public final B5.a_2 $onClose;
    public final B5.a_2 $onComplete;
    public final B5.a_2 $onDismiss;
    public final B5.a_2 $onDone;
    public final B5.l $onNavigate;
    public final B5.a_2 $onRefresh;
    public final B5.u_2 $onResult;
    public final B5.a_2 $onRetry;
    public final B5.l $onSelect;
    public final B5.t_2 $onSend;
    public final B5.l $onShow;
    public final ChatPageViewModel $viewModel;

    public ChatScreenUpdateWrapper(ChatPageViewModel viewModel, B5.l onNavigate, B5.a_2 onBack, B5.l onShow, B5.a_2 onClose, B5.a_2 onDismiss, B5.a_2 onDone, B5.a_2 onRetry, B5.p_2 onAction, B5.t_2 onSend, B5.u_2 onResult, B5.a_2 onRefresh, B5.a_2 onCancel, B5.l onSelect, B5.a_2 onComplete, int i, int i2) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is OR-ed into the first flag word only, e.g. 0b100 becomes 0b101, before
        // updateChangedFlags; the second word goes in without it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        ChatPageViewModel chatPageViewModel = this.$viewModel;
        // Arguments follow the constructor order, with both flag words last; adding a callback
        // means changing the constructor, the fields and this call together.
        ChatPageKt.chatEffectHandler(chatPageViewModel, this.$onNavigate, this.$onBack, this.$onShow, this.$onClose, this.$onDismiss, this.$onDone, this.$onRetry, this.$onAction, this.$onSend, this.$onResult, this.$onRefresh, this.$onCancel, this.$onSelect, this.$onComplete, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return app.annotations.E_2.a;
    }
}
