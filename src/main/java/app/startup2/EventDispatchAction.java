/*
 * Click handler that sends one of five fixed event objects to the onEvent of the captured
 * AppViewModel, chosen by kind: 0 sends AppUpdateAction, 1 AuthenticationHandler, 2
 * CommonLambdaHolder and 3 ApkDownloader. Whichever branch runs, it returns Unit.
 */
package app.startup2;

public final /* synthetic */ class EventDispatchAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AppViewModel dispatcher;

    public /* synthetic */ EventDispatchAction(AppViewModel appViewModel, int i) {
        this.kind = i;
        this.dispatcher = appViewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                dispatcher.onEvent(AppUpdateAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                dispatcher.onEvent(AuthenticationHandler.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                dispatcher.onEvent(CommonLambdaHolder.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                dispatcher.onEvent(ApkDownloader.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Every other kind, including negative values, sends BubbleLayoutEngine.
            default:
                dispatcher.onEvent(BubbleLayoutEngine.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
