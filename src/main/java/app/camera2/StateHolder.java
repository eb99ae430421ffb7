package app.camera2;

import app.base.BaseViewModel;
import app.base.UiState;

public final class StateHolder extends BaseViewModel {

    /**
     * This starts false and is not part of the UI state.
     */
    public boolean active;

    @Override
    public final UiState createInitialState() {
        // Every instance starts from the same shared initial state.
        return CameraMlState.initialState;
    }
}
