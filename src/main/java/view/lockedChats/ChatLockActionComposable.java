/*
 * Replays a composable taking two callbacks and a Modifier from values captured at construction:
 * kind 0 renders LockedChatsComponents.LinkedDevicesBanner, while kind 1 and every other kind
 * render MessageInputKt.multiSelectActionButtons with identical arguments.
 */
package view.lockedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import view.component.MessageInputKt;

public final class ChatLockActionComposable implements Function2 {
    public final int kind;
    public final int flags;
    public final Function0 first;
    public final Function0 second;
    public final Modifier modifier;

    /**
     * The last int is the kind and the one before it the changed flags.
     */
    public ChatLockActionComposable(Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The composer's Integer argument is unboxed but ignored; the stored flags with
                // the 1 bit set are passed through updateChangedFlags.
                LockedChatsComponents.LinkedDevicesBanner(this.first, this.second, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MessageInputKt.multiSelectActionButtons(this.first, this.second, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same call as kind 1, so any kind other than 0 gives the same output.
                MessageInputKt.multiSelectActionButtons(this.first, this.second, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
