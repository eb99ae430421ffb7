/*
 * Replays a settings-group composable that takes a Modifier and a composable content lambda. Kind
 * 0 calls SettingsGroup, and any other value calls GroupInfoPageKt.settingsGroup. Both get the
 * captured modifier and content, the Composer from the first argument, and the stored change flags
 * with bit 0 set.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.GroupInfoPageKt;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class ModifierLambdaAdapter implements Function2 {
    /**
     * Taken from the constructor's last argument; anything except 0 selects the group-info
     * variant.
     */
    public final int kind;
    /**
     * The slot content, passed on as-is so the target composes it inside the group.
     */
    public final ComposableLambda content;
    public final int changedFlags;
    public final Modifier modifier;

    public ModifierLambdaAdapter(Modifier modifier, ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.content = composableLambda;
        // The change bits of the first call, updated and forced on each replay.
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer cast and getClass() check only that the second argument is a non-null
        // Integer.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                UserProfilePageKt.SettingsGroup(this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                GroupInfoPageKt.settingsGroup(this.modifier, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
