/*
 * Calls again one of several composables that each take a single Function0. The Compose runtime
 * calls invoke with a Composer and a changed int, and the variant chosen at construction picks
 * which composable gets the stored callback and flags. The incoming int is only unboxed and then
 * ignored, so it must be a non-null Integer or the cast throws. Every branch builds its flags the
 * same way and returns Unit.INSTANCE.
 */
package app.di2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.chatlists.ManageChatListsPageKt;
import view.component.ChatPageComposables;
import kotlin.Unit;
import view.shareMedia.ShareMediaPageKt;

public final class ScreenContentWrapper implements Function2 {
    public final int variant;
    public final Function0 callback;
    /**
     * Flags captured from the original call and reused unchanged on every restart.
     */
    public final int changedFlags;

    public ScreenContentWrapper(int changedFlags, int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variants 0 to 5 each name one target. Any other value falls through to
        // ChatPageComposables.ChatPageButton.
        switch (variant) {
            case 0: {
                // Bit 0 is set on the saved flags before updateChangedFlags. This is the pattern
                // Compose uses when a restart scope calls a composable again.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ListItems.PrivacyPolicyTopBar(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ListItems.PrivacyPolicyPage(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ListItems.PrivacyPolicyBody(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShareMediaPageKt.MaxSelectionLimitDialog(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ManageChatListsPageKt.createFolderRow(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                io.sentry.config.a_2.b(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatPageComposables.ChatPageButton(this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
