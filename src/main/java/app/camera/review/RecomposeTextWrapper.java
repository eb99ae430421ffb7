/*
 * Serves as a restart lambda that calls one of two composables again with its stored arguments.
 * Type 0 calls ChatCaptureCameraScreenKt.captureModeChip. Any other type calls
 * InviteContactBottomSheetKt.inviteMessagePreview. Both receive the same string, two booleans,
 * click callback and flags.
 */
package app.camera.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import view.newChat.InviteContactBottomSheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeTextWrapper implements Function2 {
    public final String arg0;
    public final boolean arg1;
    public final boolean arg2;
    public final Function0 onClick;
    public final int type;
    public final int changed;

    /**
     * The constructor's last parameter is the type code and the one before it is the stored
     * changed flags, the reverse of field order.
     */
    public RecomposeTextWrapper(String str, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.type = i2;
        this.arg0 = str;
        this.arg1 = z;
        this.arg2 = z2;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the stored flags and runs them through updateChangedFlags before
                // the call, as Compose restart lambdas do.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = this.onClick;
                ChatCaptureCameraScreenKt.captureModeChip(this.arg0, this.arg1, this.arg2, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The default branch covers every type other than 0 and passes the same arguments
                // in the same order to the invite preview.
                InviteContactBottomSheetKt.inviteMessagePreview(this.arg0, this.arg1, this.arg2, this.onClick, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
