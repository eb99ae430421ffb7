/*
 * Repeats a camera-handler composable with the Composer passed to invoke. kind 0 calls
 * ProfileCameraHandler, and any other kind calls GroupInfoCameraHandler. The two constructors take
 * the same types in a different order, and that order alone decides which kind is stored. Both
 * branches pass the updated flags first and enabled last.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.FileUtils;
import app.group.info.NewGroupInfoPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WrappedComposable implements Function2 {
    public final FileUtils controller;
    public final int kind;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final Function1 onResult;
    public final int changedFlags;

    /**
     * The Function1-then-boolean order fixes kind 0, the profile page handler.
     */
    public WrappedComposable(FileUtils fileUtils, Function1 function1, boolean z, Function0 function0, int i) {
        this.kind = 0;
        this.controller = fileUtils;
        this.onResult = function1;
        this.enabled = z;
        this.onDismiss = function0;
        this.changedFlags = i;
    }

    /**
     * The boolean-then-Function1 order fixes kind 1, the group info handler.
     */
    public WrappedComposable(FileUtils fileUtils, boolean z, Function1 function1, Function0 function0, int i) {
        this.kind = 1;
        this.controller = fileUtils;
        this.enabled = z;
        this.onResult = function1;
        this.onDismiss = function0;
        this.changedFlags = i;
    }
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer;
        switch (kind) {
            case 0: {
                composer = (Composer) o;
                ((Integer) o2).intValue();
                // changedFlags gets bit 0 set before the update, for example 8 becomes 9. The
                // Composer comes after the FileUtils controller.
                ProfilePageKt.ProfileCameraHandler(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),onDismiss,onResult,controller,composer,enabled);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) o;
                ((Integer) o2).intValue();
                NewGroupInfoPageKt.GroupInfoCameraHandler(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), onDismiss, onResult, controller, composer, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
