/*
 * Restart lambda for SelectContactComponents.listed: it keeps one call's list state, enabled flag,
 * three callbacks, modifier and changed flags, and replays that call with a new Composer when
 * invoked. Type selects a branch, but both branches make the identical call.
 */
package app.contactcall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.list.ListView;

/**
 * Recomposition callback that redraws SelectContactComponents.listed.
 */
public final class ContactListContent implements kotlin.jvm.functions.Function2 {
    public final ListView state;
    public final int type;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onChanged;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final boolean enabled;
    /**
     * Changed flags from the original call, not a list value; invoke ORs in 1, so a stored 0 is
     * passed to updateChangedFlags as 1.
     */
    public final int value;

    /**
     * Parameter order differs from the listed call: value and type come last, and type only picks
     * the switch branch.
     */
    public ContactListContent(ListView state, boolean enabled, kotlin.jvm.functions.Function1 onChanged, kotlin.jvm.functions.Function1 onConfirm, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int value, int type) {
        this.type = type;
        this.state = state;
        this.enabled = enabled;
        this.onChanged = onChanged;
        this.onConfirm = onConfirm;
        this.onClick = onClick;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer;

        switch (this.type) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Arguments go back in the same order the stored call used, with the composer
                // inserted before the flags.
                SelectContactComponents.listed(this.state, this.enabled,
                        this.onChanged,
                        this.onConfirm, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));

                return kotlin.Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectContactComponents.listed(this.state, this.enabled,
                    this.onChanged, this.onConfirm, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
