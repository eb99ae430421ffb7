/*
 * Replays one of two composables with captured arguments, chosen by which constructor built the
 * object. Variant 0 replays VoiceMessageItemKt.PlaybackSpeedChip with a click callback. Variant 1
 * replays view.HomePageKt.archivePullCapsuleIcon with a org.jetbrains.compose.resources.DrawableResource icon. Both variants share the
 * value, colour, enabled, modifier and flag fields.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifiedActionCall implements kotlin.jvm.functions.Function2 {

    public final int variant;

    /**
     * Holds the kotlin.jvm.functions.Function0 click callback for variant 0 or the org.jetbrains.compose.resources.DrawableResource icon for variant 1. invoke casts
     * it by variant, so payload type and variant must stay paired.
     */
    public final Object payload;

    public final float value;

    public final Modifier modifier;

    public final boolean enabled;

    public final long color;

    public final int changed;

    public ModifiedActionCall(float value, long color, kotlin.jvm.functions.Function0 onClick, Modifier modifier, boolean enabled, int changed) {
        this.variant = 0;
        this.value = value;
        this.color = color;
        this.payload = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any variant other than 0 takes the icon path.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                VoiceMessageItemKt.PlaybackSpeedChip(this.value, this.color, (kotlin.jvm.functions.Function0) this.payload, modifier, enabled, composer, updatedChanged);
                return kotlin.Unit.INSTANCE;
            default:
                Composer iconComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iconChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                org.jetbrains.compose.resources.DrawableResource icon = (org.jetbrains.compose.resources.DrawableResource) this.payload;
                Modifier iconModifier = this.modifier;
                view.HomePageKt.archivePullCapsuleIcon(this.value, this.enabled, this.color, icon, iconModifier, iconComposer, iconChanged);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Differs from the first constructor in argument order (enabled comes before color) and in the
     * payload type, and this difference is how a caller picks variant 1.
     */
    public ModifiedActionCall(float value, boolean enabled, long color, org.jetbrains.compose.resources.DrawableResource icon, Modifier modifier, int changed) {
        this.variant = 1;
        this.value = value;
        this.enabled = enabled;
        this.color = color;
        this.payload = icon;
        this.modifier = modifier;
        this.changed = changed;
    }
}
