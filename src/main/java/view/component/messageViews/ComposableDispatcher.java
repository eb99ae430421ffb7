/*
 * Replays one of four text composables, with kind deciding which one. Each takes a string, a
 * modifier, the composer and a change mask. All four branches treat the mask the same way, setting
 * its lowest bit and passing it through updateChangedFlags, so only the callee differs.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import app.compose.wrappers.ModalSheet;
import kotlin.Unit;
import app.di2.ComposeRowHelper;

public final class ComposableDispatcher implements Function2 {
    public final int kind;

    public final String text;

    /**
     * Typed as Modifier.Companion, so only the empty modifier can be stored and forwarded.
     */
    public final Modifier.Companion modifier;

    public final int changedFlags;

    /**
     * The same text and modifier serve whichever composable kind selects, and nothing is validated
     * here.
     */
    public ComposableDispatcher(String text, Modifier.Companion modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        int kind = this.kind;
        Composer composer = (Composer) param1;
        // The second invoke argument is never read. Only the stored mask reaches the callee.
        switch (kind) {
            case 0:
                // Composable 1: Calls MessagesListKt.unknownContactInfoChip with ($changed | 1).
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MessagesListKt.unknownContactInfoChip(this.text, this.modifier, composer, changedFlags1);
                return Unit.INSTANCE;

            case 1:
                // Composable 2: Calls ModalSheet.sheetText with ($changed | 1).
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ModalSheet.sheetText(this.text, this.modifier, composer, changedFlags2);
                return Unit.INSTANCE;

            case 2:
                // Composable 3: Calls ComposeRowHelper.rowText with ($changed | 1).
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeRowHelper.rowText(this.text, this.modifier, composer, changedFlags3);
                return Unit.INSTANCE;

            // Catches every kind other than 0, 1 and 2, including negatives, so an unexpected kind
            // renders a row label instead of failing.
            default:
                // Composable 4: Calls ComposeRowHelper.rowLabel with ($changed | 1).
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeRowHelper.rowLabel(this.text, this.modifier, composer, changedFlags4);
                return Unit.INSTANCE;
        }
    }
}
