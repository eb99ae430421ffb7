/*
 * Holds the arguments of one ProfilePage.FieldRow call so Compose can replay that row when it
 * recomposes. invoke receives the composer, rebuilds the changed flags from flagsB and forwards
 * every stored value in the order FieldRow expects.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenFunction implements Function2 {
    public final String state;
    public final StringResource content1;
    public final DrawableResource subtitle;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;

    public final boolean visible;
    public final int flagsB;
    public final int flagsA;
    public final int flagsC;

    /**
     * Constructor parameter order differs from field order: flagsA, flagsB and flagsC arrive after
     * visible and are stored unchanged.
     */
    public ProfileScreenFunction(StringResource content1, DrawableResource subtitle, String title, boolean enabled, Function0 onClick, String state, boolean visible, int flagsA, int flagsB, int flagsC) {
        this.content1 = content1;
        this.subtitle = subtitle;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
        this.visible = visible;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second invoke argument is ignored. The flags come from flagsB with bit 0 forced on
        // and then passed through updateChangedFlags; for example, a flagsB of 4 becomes 5 before
        // conversion.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsB | 1);
        int flagsA = this.flagsA;
        int flagsC = this.flagsC;
        // flagsA goes before the composer and flagsC after the changed flags; swapping them would
        // hand FieldRow the wrong masks.
        ProfilePage.FieldRow(content1, subtitle, title, enabled, onClick, state, visible, flagsA, composer, changedFlags, flagsC);

        return Unit.INSTANCE;
    }
}
