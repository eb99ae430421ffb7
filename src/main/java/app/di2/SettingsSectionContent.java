/*
 * Restart lambda for two different composables that share one set of fields. The constructor
 * taking a Function0 and a ComposableLambda sets variant 1 and leads to CustomTopAppBar; the one
 * taking a String and a Function1 sets variant 0 and leads to ExitEvent.InputField. The
 * secondary and content fields are typed loosely so both shapes fit, and invoke casts them back
 * according to variant. Both branches set bit 0 of the saved changed flags and pass defaults
 * through unchanged.
 */
package app.di2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import view.component.CustomTopAppBarKt;
import kotlin.Function;
import kotlin.Unit;

public final class SettingsSectionContent implements Function2 {
    public final String title;
    /**
     * Holds a Function0 for variant 1 and a String for variant 0.
     */
    public final Object secondary;
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Holds a ComposableLambda for variant 1 and a Function1 for variant 0.
     */
    public final Function content;
    public final int changed;
    public final int defaults;
    /**
     * Set only by the constructor that ran, never by a caller, so the casts in invoke always match
     * the stored types.
     */
    public final int variant;

    public SettingsSectionContent(String title, Function0 secondary, Modifier.Companion modifier, boolean enabled, boolean visible, ComposableLambda content, int changed, int defaults) {
        this.variant = 1;
        this.title = title;
        this.secondary = secondary;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExitEvent.InputField(this.title, (String) this.secondary, (Function1) this.content, this.modifier, this.enabled, this.visible, composer, flags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                CustomTopAppBarKt.CustomTopAppBar(this.title, (Function0) this.secondary, this.modifier, this.enabled, this.visible, composableLambda, composer2, flags2, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order differs from the other constructor: content comes third, before modifier.
     */
    public SettingsSectionContent(String title, String secondary, Function1 content, Modifier.Companion modifier, boolean enabled, boolean visible, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.secondary = secondary;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }
}
