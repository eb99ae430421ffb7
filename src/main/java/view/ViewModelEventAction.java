/*
 * A no-argument action that sends one fixed event to the captured SettingsViewModel. Kind 0 sends
 * UserRefreshBody, and any other value sends SettingsRefreshBody.
 */
package view;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewModelEventAction implements Function0 {
    public final int kind;
    public final SettingsViewModel viewModel;

    public ViewModelEventAction(SettingsViewModel settingsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // Each call sends exactly one event and returns Unit, so invoking it twice sends the event
        // twice.
        switch (kind) {
            case 0:
                {
                    UserRefreshBody event = UserRefreshBody.INSTANCE;
                    viewModel.onEvent(event);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SettingsRefreshBody event = SettingsRefreshBody.INSTANCE;
                    viewModel.onEvent(event);
                    return Unit.INSTANCE;
                }
        }
    }
}
