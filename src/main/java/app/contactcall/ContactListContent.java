package app.contactcall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.list.ListView;

/**
 * Recomposition callback that redraws SelectContactComponents.listed.
 */
public final class ContactListContent implements B5.p_2 {
    public final ListView state;
    public final int type;
    public final Modifier modifier;
    public final B5.a_2 onClick;
    public final B5.l onChanged;
    public final B5.l onConfirm;
    public final boolean enabled;
    public final int value;

    /**
     * The parameter order differs from the field order: type comes last here. Keep call sites in
     * this order.
     */
    public ContactListContent(ListView state, boolean enabled, B5.l onChanged, B5.l onConfirm, B5.a_2 onClick, Modifier modifier, int value, int type) {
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

        // Both branches make the identical call, so any type value redraws listed the same way.
        switch (this.type) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 1 of the changed flags forces the re-run to recompose instead of
                // skipping on unchanged arguments.
                SelectContactComponents.listed(this.state, this.enabled,
                        this.onChanged,
                        this.onConfirm, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));

                return app.annotations.E_2.a;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectContactComponents.listed(this.state, this.enabled,
                    this.onChanged, this.onConfirm, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return app.annotations.E_2.a;
        }
    }
}
