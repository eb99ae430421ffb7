/*
 * Turns a CallViewModel into a no-argument Kotlin function whose action is fixed by the integer
 * kind given at construction. Kinds 0 to 4 each pass one singleton intent to the view model's
 * handleIntent and return Unit. Any other kind sends nothing and returns the result of the
 * repository's isInCall instead.
 */
package app.call.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final CallViewModel viewModel;
    /**
     * Selects the branch in invoke: 0 hang up, 1 start video, 2 toggle speaker, 3 switch camera, 4
     * toggle audio, and anything else the in-call query.
     */
    public final int kind;

    public ActionInvoker(CallViewModel callViewModel, int kind) {
        this.kind = kind;
        this.viewModel = callViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CallViewModel callViewModel = this.viewModel;
        switch (kind) {
            case 0:
                HangUpIntent hangUpIntent = HangUpIntent.INSTANCE;
                callViewModel.handleIntent(hangUpIntent);
                return Unit.INSTANCE;
            case 1:
                StartVideoIntent startVideoIntent = StartVideoIntent.INSTANCE;
                callViewModel.handleIntent(startVideoIntent);
                return Unit.INSTANCE;
            case 2:
                ToggleSpeakerIntent toggleSpeakerIntent = ToggleSpeakerIntent.INSTANCE;
                callViewModel.handleIntent(toggleSpeakerIntent);
                return Unit.INSTANCE;
            case 3:
                SwitchCameraIntent switchCameraIntent = SwitchCameraIntent.INSTANCE;
                callViewModel.handleIntent(switchCameraIntent);
                return Unit.INSTANCE;
            case 4:
                ToggleAudioIntent toggleAudioIntent = ToggleAudioIntent.INSTANCE;
                callViewModel.handleIntent(toggleAudioIntent);
                return Unit.INSTANCE;
            default:
                return this.viewModel.callRepository.isInCall();
        }
    }
}
