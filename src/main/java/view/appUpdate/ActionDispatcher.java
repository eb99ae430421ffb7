/*
 * Turns a button callback into one of six intents sent to the page's view model. The kind chosen
 * at construction picks the intent singleton, and each call returns Unit.
 */
package view.appUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {
    public final int kind;
    public final AppUpdatePageViewModel viewModel;

    public ActionDispatcher(AppUpdatePageViewModel appUpdatePageViewModel, int i) {
        this.kind = i;
        this.viewModel = appUpdatePageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 4 map to the five listed intents; any other value, negatives included, sends
        // ContentWidthMode, so a new kind needs its own case before default.
        switch (this.kind) {
            case 0:
                this.viewModel.handleIntent(CachedPath.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleIntent(ActionRequest.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleIntent(AuthenticationHandler.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.handleIntent(CommonLambdaHolder.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.handleIntent(BubbleLayoutEngine.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleIntent(ContentWidthMode.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
