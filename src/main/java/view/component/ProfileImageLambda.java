/*
 * Wraps a call to MessageInputKt.actionButton in a Function2 so Compose can run it again with a
 * new Composer. The constructor captures every argument, and invoke replays them unchanged.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;

public final class ProfileImageLambda implements Function2 {
    public final DrawableResource resource;
    public final Function0 onClick;
    public final String label;
    public final boolean enabled;
    public final float size;
    public final Modifier.Companion modifier;
    /**
     * Flags captured at construction; invoke sets their lowest bit before passing them through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public ProfileImageLambda(DrawableResource resource, Function0 onClick, String label, boolean enabled, float size,
            Modifier.Companion modifier, int changedFlags) {
        this.resource = resource;
        this.onClick = onClick;
        this.label = label;
        this.enabled = enabled;
        this.size = size;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer; p1 is ignored.
        Composer composer = (Composer) p0;
        // Every call passes the values captured at construction, so only the Composer differs
        // between runs.
        MessageInputKt.actionButton(resource, onClick, label, enabled, size, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
