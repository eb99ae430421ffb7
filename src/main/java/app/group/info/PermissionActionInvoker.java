/*
 * No-argument callbacks that each send one fixed event to a GroupInfoViewModel, chosen by kind.
 */
package app.group.info;

public final class PermissionActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final GroupInfoViewModel viewModel;

    public PermissionActionInvoker(GroupInfoViewModel groupInfoViewModel, int i) {
        this.kind = i;
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invoke() {
        // 0 sends launch false, 1 hides the camera permission request, 2 sends launch true, and
        // any other kind sends ActionRequest.INSTANCE.
        switch (this.kind) {
            case 0:
                this.viewModel.onEvent(new SetLaunchCameraAfterPermission(false));
                return kotlin.Unit.INSTANCE;
            case 1:
                this.viewModel.onEvent(new SetShowCameraPermissionRequest(false));
                return kotlin.Unit.INSTANCE;
            case 2:
                this.viewModel.onEvent(new SetLaunchCameraAfterPermission(true));
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.onEvent(ActionRequest.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
