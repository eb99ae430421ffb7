/*
 * Replays one of three chip composables: the capture mode chip for caseId 0, the filter chip for
 * 1, and the option chip for any other value. All three take the same text, two flags and action
 * in the same order. The fields carry their real types, so invoke needs no casts and a wrong
 * argument type is rejected when the object is built.
 */
package app.chat.camera;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.contact.ContactChips;
import kotlin.Unit;
import view.newChat.NewChatChips;

// Restart lambda: re-invokes the composable selected by caseId with the captured arguments.
public final class ComposableDispatchD implements Function2 {

    public final int caseId;

    public final String text;

    public final boolean flagA;

    public final boolean flagB;

    public final Function0 action;
    public final int changedBits;

    /**
     * sent goes to flagA, loadMessages to flagB and canLoadMore to action, and every branch passes
     * them in that order; the caller supplies caseId.
     */
    public ComposableDispatchD(String text, boolean sent, boolean loadMessages, Function0 canLoadMore, int $changed, int caseId) {
        this.caseId = caseId;
        this.text = text;
        this.flagA = sent;
        this.flagB = loadMessages;
        this.action = canLoadMore;
        this.changedBits = $changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Bit 0 is ORed into the stored bits before updateChangedFlags; both other
                // branches do the same.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CaptureComposablesKt.captureModeChip(this.text, this.flagA, this.flagB, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                NewChatChips.FilterChip(this.text, this.flagA, this.flagB, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Reached for caseId 2 and for any value other than 0 or 1.
                ContactChips.OptionChip(this.text, this.flagA, this.flagB, this.action, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
