package app.startup2;

/**
 * One class serves five no-argument callbacks, and kind picks which singleton event goes to the
 * view model. Any kind other than 0 to 3 sends BubbleLayoutEngine.
 */
public final /* synthetic */ class EventDispatchAction implements B5.a_2 {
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
                return app.annotations.E_2.a;
            case 1:
                dispatcher.onEvent(AuthenticationHandler.INSTANCE);
                return app.annotations.E_2.a;
            case 2:
                dispatcher.onEvent(CommonLambdaHolder.INSTANCE);
                return app.annotations.E_2.a;
            case 3:
                dispatcher.onEvent(ApkDownloader.INSTANCE);
                return app.annotations.E_2.a;
            default:
                dispatcher.onEvent(BubbleLayoutEngine.INSTANCE);
                return app.annotations.E_2.a;
        }
    }
}
