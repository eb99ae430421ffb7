/*
 * Lets one restart lambda class serve two unrelated composables: the call label text and the
 * profile notification item. Each constructor fixes $variant and fills the same Object-typed
 * fields with different kinds of values, and invoke casts them back according to that variant. The
 * casts match because only the variant-0 constructor stores strings and only the variant-1
 * constructor stores the g8 types. Any new constructor must keep its use of the fields in step
 * with its switch case.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import userprofile.UserProfilePageKt;

/** Restart lambda shared by the call label text (variant 0) and the profile notification item (variant 1). */
public final class LabelLambda implements Function2 {
    /**
     * Holds the Function0 callback in variant 0 and a org.jetbrains.compose.resources.StringResource in variant 1.
     */
    public final Object $checked;
    public final Object $onAction;
    public final boolean $onClick;
    public final Object $onLongClick;
    public final int $variant;
    public final Object $selected;
    public final boolean $selected$inlined;
    /**
     * Unlike the other fields, this one has no dollar sign. It holds the second string in variant
     * 0 and the org.jetbrains.compose.resources.DrawableResource in variant 1.
     */
    public final Object checked;
    public final int $flags;
    /**
     * Passed after the changed mask without passing through updateChangedFlags, unlike $flags.
     */
    public final int $onCamera;

    public LabelLambda(String onAction, String checked, String selected, Function0 checkedCallback, boolean onClick, ComposableLambda onLongClick, boolean selectedInlined, int flags, int onCamera) {
        // The variant is set here rather than taken as a parameter, so this constructor always
        // leads to LabelText.
        this.$variant = 0;
        this.$onAction = onAction;
        this.checked = checked;
        this.$selected = selected;
        this.$checked = checkedCallback;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$selected$inlined = selectedInlined;
        this.$flags = flags;
        this.$onCamera = onCamera;
    }

    public LabelLambda(org.jetbrains.compose.resources.StringResource onAction, org.jetbrains.compose.resources.DrawableResource checked, boolean onClick, Function1 selected, org.jetbrains.compose.resources.StringResource checkedResource, boolean selectedInlined, Modifier onLongClick, int flags, int onCamera) {
        // This constructor always leads to NotificationItemView, so every field must hold what
        // that branch casts it to.
        this.$variant = 1;
        this.$onAction = onAction;
        this.checked = checked;
        this.$onClick = onClick;
        this.$selected = selected;
        this.$checked = checkedResource;
        this.$selected$inlined = selectedInlined;
        this.$onLongClick = onLongClick;
        this.$flags = flags;
        this.$onCamera = onCamera;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                // These casts follow the variant-0 constructor: three strings, the Function0, and
                // a ComposableLambda taken from $onLongClick.
                CallPageKt.LabelText((String) this.$onAction, (String) this.checked, (String) this.$selected, (Function0) this.$checked, this.$onClick, (ComposableLambda) this.$onLongClick, this.$selected$inlined, composer, updateChangedFlags, this.$onCamera);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                // Here $onLongClick carries a Modifier, not a lambda. The cast would fail if the
                // variant and the stored types ever disagreed.
                UserProfilePageKt.NotificationItemView((org.jetbrains.compose.resources.StringResource) this.$onAction, (org.jetbrains.compose.resources.DrawableResource) this.checked, this.$onClick, (Function1) this.$selected, (org.jetbrains.compose.resources.StringResource) this.$checked, this.$selected$inlined, (Modifier) this.$onLongClick, composer2, updateChangedFlags2, this.$onCamera);
                return Unit.INSTANCE;
        }
    }
}
