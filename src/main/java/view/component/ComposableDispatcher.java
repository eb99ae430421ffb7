/*
 * Dispatches to one of five icon-and-label button composables, chosen by a variant integer fixed
 * when the object is built. Each branch reads the captured icon, click callback and label, sets
 * bit 0 of the stored changed word and passes it through updateChangedFlags. It then calls its
 * target with the flags first and the label last. The flags Compose supplies to invoke are unboxed
 * and dropped, so the stored word alone decides what the target sees.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.imageeditor.ImageEditActions;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final org.jetbrains.compose.resources.DrawableResource icon;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String label;
    /**
     * changed holds the caller's flags as captured; it is never modified, and fresh flags are
     * computed from it on each invoke.
     */
    public final int changed;

    /**
     * The first two constructors differ only in the order of onClick and label, and both take the
     * variant explicitly.
     */
    public ComposableDispatcher(org.jetbrains.compose.resources.DrawableResource icon, kotlin.jvm.functions.Function0 onClick, String label, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.onClick = onClick;
        this.label = label;
        this.changed = changed;
    }

    public ComposableDispatcher(org.jetbrains.compose.resources.DrawableResource icon, String label, kotlin.jvm.functions.Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * This constructor fixes variant 2, so objects built with the label first always render
     * PinnedBarMenuItem.
     */
    public ComposableDispatcher(String label, org.jetbrains.compose.resources.DrawableResource icon, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.variant = 2;
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // caption is used only by the variant-2 and default branches; the other branches keep the
        // label in their own locals.
        String caption;
        // Variant 0 draws ActionButton, 1 draws GroupToolbarActionButton, 2 draws
        // PinnedBarMenuItem and 3 draws selectionActionIcon. Any other value draws
        // editActionButton; for example, variant 7 reaches the default branch.
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                kotlin.jvm.functions.Function0 onClick = this.onClick;
                // A stored changed of 6 enters updateChangedFlags as 7.
                ChatTopAppBarKt.ActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), onClick, icon, composer, this.label);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                kotlin.jvm.functions.Function0 onClick = this.onClick;
                String label = this.label;
                GroupChatTopAppBarKt.GroupToolbarActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), onClick, icon, composer, label);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                caption = this.label;
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                kotlin.jvm.functions.Function0 onClick = this.onClick;
                PinnedMessageBarKtKt.PinnedBarMenuItem(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), onClick, icon, composer, caption);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                kotlin.jvm.functions.Function0 onClick = this.onClick;
                String label = this.label;
                SelectionTopAppBarKt.selectionActionIcon(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), onClick, icon, composer, label);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                caption = this.label;
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                kotlin.jvm.functions.Function0 onClick = this.onClick;
                ImageEditActions.editActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), onClick, icon, composer, caption);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
