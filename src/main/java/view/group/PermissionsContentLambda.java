/*
 * Holds the arguments of one GalleryAction.permissionsDialog call so that Compose can run the call
 * again when it restarts that scope. invoke takes the Composer from its first argument, unboxes
 * the second argument and ignores it, and calls permissionsDialog with the stored values in
 * constructor order.
 */
package view.group;

import C5.G_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PermissionsContentLambda implements U5.p_2 {
    public final boolean enabled;
    public final GroupMemberPermissions permissions;
    public final U5.a_2 onDismiss;
    public final U5.l onChange;
    public final Modifier.Companion modifier;
    public final boolean showDialog;
    public final long contentId;
    public final int changedFlags;

    public PermissionsContentLambda(boolean showDialog, GroupMemberPermissions permissions, U5.a_2 onDismiss, U5.l onChange, Modifier.Companion modifier, boolean enabled, long contentId, int changedFlags) {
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
        return G_2.a;
    }
}
