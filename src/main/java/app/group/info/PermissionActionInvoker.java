package app.group.info;

/**
 * Kind 0 clears launch-after-permission, 1 hides the permission request and 2 sets
 * launch-after-permission. Any other kind sends ActionRequest.
 */
public final class PermissionActionInvoker implements B5.a_2 {
    public final int kind;
    public final GroupInfoViewModel viewModel;

    public PermissionActionInvoker(GroupInfoViewModel groupInfoViewModel, int i) {
        this.kind = i;
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onEvent(new SetLaunchCameraAfterPermission(false));
                return app.annotations.E_2.a;
            case 1:
                this.viewModel.onEvent(new SetShowCameraPermissionRequest(false));
                return app.annotations.E_2.a;
            case 2:
                this.viewModel.onEvent(new SetLaunchCameraAfterPermission(true));
                return app.annotations.E_2.a;
            default:
                this.viewModel.onEvent(ActionRequest.INSTANCE);
                return app.annotations.E_2.a;
        }
    }
}
