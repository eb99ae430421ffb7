/*
 * Restart lambda that calls one of two composables again with arguments saved at construction.
 * Kind 0, set by the first constructor, calls ImageEditActions with three actions and a modifier.
 * Kind 1, set by the second, calls ResourceBox with a modifier, resource, alignment and content.
 * The primary, secondary and tertiary fields are typed loosely so both argument sets fit, and
 * invoke casts them back according to kind.
 */
package imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import ui.contacts.ResourceBoxKt;

public final class EditorBarWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final kotlin.Function tertiary;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public EditorBarWrapper(kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, kotlin.jvm.functions.Function0 tertiaryAction, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 0;
        this.primary = primaryAction;
        this.secondary = secondaryAction;
        this.tertiary = tertiaryAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public EditorBarWrapper(Modifier modifier, org.jetbrains.compose.resources.DrawableResource source, Alignment align, ComposableLambda content, int changed, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.primary = source;
        this.secondary = align;
        this.tertiary = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts hold only because each constructor sets kind together with matching field
        // types; any other pairing would throw ClassCastException.
        switch (this.kind) {
            case 0:
                // The incoming int is read and dropped; the saved changed value is what reaches
                // the callee.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // changed | 1 sets the lowest flag bit before updateChangedFlags, following the
                // restart convention of Compose-generated code; defaultFlags passes through
                // unchanged.
                ImageEditActionsKt.ImageEditActions((kotlin.jvm.functions.Function0) this.primary, (kotlin.jvm.functions.Function0) this.secondary, (kotlin.jvm.functions.Function0) this.tertiary, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ResourceBoxKt.ResourceBox(this.modifier, (org.jetbrains.compose.resources.DrawableResource) this.primary, (Alignment) this.secondary, (ComposableLambda) this.tertiary, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
