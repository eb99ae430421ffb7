/*
 * Re-invokes one of four composables, each taking an icon, a label, a color and a click callback,
 * chosen by the variant value fixed at construction. invoke ignores the flags Compose passes in.
 * It instead forwards the stored changed word with its lowest bit set, after running it through
 * updateChangedFlags. All four targets receive the same six arguments in the same order, so only
 * the variant decides which composable is drawn.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.incomingCall.IncomingCallFullscreenKt;
import view.component.messageViews.MessagesListKt;

public final class ColorTextContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final org.jetbrains.compose.resources.DrawableResource icon;
    public final String label;
    /**
     * color is a packed long and is forwarded unchanged as the second argument of every target.
     */
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;

    /**
     * The two constructors differ only in whether icon or label comes first, and they store
     * identical fields, so either can serve any variant.
     */
    public ColorTextContent(org.jetbrains.compose.resources.DrawableResource icon, String label, long color, kotlin.jvm.functions.Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.label = label;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    public ColorTextContent(String label, org.jetbrains.compose.resources.DrawableResource icon, long color, kotlin.jvm.functions.Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Variant 0 draws WaAttachItem, 1 draws GroupMoreMenuItem and 2 draws groupCreateBannerAction.
     * Every other value, negatives included, falls to actionButton.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                // Bit 0 is set before updateChangedFlags, so a stored changed of 4 enters it as 5.
                // The unboxed incoming flags are discarded.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                String label = this.label;
                AttachmentPickerComponents.WaAttachItem(changedFlags, this.color, this.onClick, icon, composer, label);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label = this.label;
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                GroupChatTopAppBarKt.GroupMoreMenuItem(changedFlags, this.color, this.onClick, icon, composer, label);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                String label = this.label;
                MessagesListKt.groupCreateBannerAction(changedFlags, this.color, this.onClick, icon, composer, label);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label = this.label;
                org.jetbrains.compose.resources.DrawableResource icon = this.icon;
                IncomingCallFullscreenKt.actionButton(changedFlags, this.color, this.onClick, icon, composer, label);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
