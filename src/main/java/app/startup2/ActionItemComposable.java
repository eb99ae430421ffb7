/*
 * Restart callback for one bottom-sheet item. The constructor captures every argument of
 * AppKt.UpdateBottomSheet, and each time Compose calls invoke with a Composer, it calls
 * UpdateBottomSheet again with those same values, the composer and freshly computed flag words. No
 * field changes after construction, so every rerun draws the same content.
 */
package app.startup2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final /* synthetic */ class ActionItemComposable implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ String title;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ InstallStatus shape;
    public final /* synthetic */ int iconRes;
    public final /* synthetic */ String contentDescription;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onClick;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onLongClick;
    public final /* synthetic */ kotlin.jvm.functions.Function0 leadingContent;
    public final /* synthetic */ kotlin.jvm.functions.Function0 trailingContent;
    public final /* synthetic */ kotlin.jvm.functions.Function0 supportingContent;
    /**
     * These are the flag words of the original call; invoke passes them on in place of the changed
     * argument it receives.
     */
    public final /* synthetic */ int modifierFlags;
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ ActionItemComposable(String title, String subtitle, boolean enabled, InstallStatus installStatus, int iconRes, String contentDescription, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 leadingContent, kotlin.jvm.functions.Function0 trailingContent, kotlin.jvm.functions.Function0 supportingContent, int modifierFlags, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.shape = installStatus;
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.modifierFlags = modifierFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        ((Integer) changed).intValue();
        String titleText = this.title;
        String subtitleText = this.subtitle;
        // Bit 0 is set on the first word only, which in Compose's changed-flags scheme makes the
        // rerun execute instead of skipping; the second word goes through updateChangedFlags
        // without modification.
        int updatedModifierFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifierFlags | 1);
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        AppKt.UpdateBottomSheet(titleText, subtitleText, this.enabled, this.shape, this.iconRes, this.contentDescription, this.onClick, this.onLongClick, this.leadingContent, this.trailingContent, this.supportingContent, (Composer) obj, updatedModifierFlags, updatedChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
