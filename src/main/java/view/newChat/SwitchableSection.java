/*
 * Replays a dialog-style composable with the same text, enabled flag and three callbacks. Variant
 * 0 calls CommonUtils.DeleteContactConfirmationDialog, and any other variant calls
 * SessionDetailsPage.RenameDeviceBottomSheet. The shared two-argument invoke unboxes the Integer
 * and delegates, so both targets follow the same path.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.imageloader.CommonUtils;
import sessiondetails.SessionDetailsPage;

public final class SwitchableSection implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final String text;
    public final int changedFlags;
    public final boolean enabled;
    /**
     * Only 0 is matched, so any other value, for instance 1, falls to the default branch and shows
     * the rename sheet.
     */
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public SwitchableSection(String text, boolean enabled, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onDismiss, int changedFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                // The stored flags get bit 1 set before updateChangedFlags, so the replayed dialog
                // call is forced. The changed parameter plays no part here.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonUtils.DeleteContactConfirmationDialog(this.text, this.enabled, this.onChange, this.onAction, this.onDismiss, composer, iUpdateChangedFlags);
                return;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SessionDetailsPage.RenameDeviceBottomSheet(this.text, this.enabled, this.onChange, this.onAction, this.onDismiss, composer, iUpdateChangedFlags2);
                return;
        }
    }
}
