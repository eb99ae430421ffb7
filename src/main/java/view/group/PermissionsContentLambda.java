/*
 * Holds the arguments of one GalleryAction.permissionsDialog call so that Compose can run the call
 * again when it restarts that scope. invoke takes the Composer from its first argument, unboxes
 * the second argument and ignores it, and calls permissionsDialog with the stored values in
 * constructor order.
 */
package view.group;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PermissionsContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final GroupMemberPermissions permissions;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Modifier.Companion modifier;
    public final boolean showDialog;
    public final long contentId;
    public final int changedFlags;

    public PermissionsContentLambda(boolean showDialog, GroupMemberPermissions permissions, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onChange, Modifier.Companion modifier, boolean enabled, long contentId, int changedFlags) {
        this.showDialog = showDialog;
        this.permissions = permissions;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentId = contentId;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        int flags = this.changedFlags;

        // Bit 0 is set before updateChangedFlags so the replayed permissionsDialog call is treated
        // as forced and does not skip on its stored arguments.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        GalleryAction.permissionsDialog(this.showDialog, this.permissions, this.onDismiss, this.onChange, this.modifier, this.enabled, this.contentId, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
