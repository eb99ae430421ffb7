package app.camera2;

import app.base.BaseViewModel;

public final class StateHolder extends BaseViewModel<CameraMlState> {

    /**
     * This starts false and is not part of the UI state.
     */
    public boolean active;

    @Override
    public final CameraMlState getInitialState() {
        // Every instance starts from the same shared initial state.
        return CameraMlState.initialState;
    }

    /** The page's events, each handled in its own coroutine (qrFoundEffect). */
    public final void sendEvent(CameraMlEvent event) {
        launchSafely((scope, continuation) -> QrFoundEffectKt.qrFoundEffect(event, this, continuation));
    }
}
