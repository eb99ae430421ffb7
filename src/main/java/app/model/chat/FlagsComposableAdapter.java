/*
 * Captures the seven arguments of NotificationItemView and replays them when that composable
 * restarts. The constructor stores them in the same order the call passes them: string resource,
 * drawable, checked, callback, enabled, modifier, and then the change flags last.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.DrawableResource;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class FlagsComposableAdapter implements Function2 {
    public final boolean checked;
    public final DrawableResource data;
    public final StringResource state;
    public final boolean enabled;
    public final int changedFlags;
    public final Modifier modifier;
    /**
     * Passed through unchanged; it is never called here.
     */
    public final Function1 onCheckedChange;

    public FlagsComposableAdapter(StringResource n2, DrawableResource f2, boolean z, Function1 function1, boolean z2, Modifier modifier, int i) {
        this.state = n2;
        this.data = f2;
        this.checked = z;
        this.onCheckedChange = function1;
        this.enabled = z2;
        this.modifier = modifier;
        // The change bits of the first call; invoke sets bit 0 on them before forwarding.
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as the first argument; the second is only cast and null-checked.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces the restarted call to run its body rather than skip.
        UserProfilePageKt.NotificationItemView(this.state, this.data, this.checked, this.onCheckedChange, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
