/*
 * Replays either the camera shutter button (caseId 0) or the contact-sharing top bar (any other
 * caseId) with a Composer. Each call uses the two booleans, the two callbacks and the change bits
 * captured when the instance was built.
 */
package app.chat.camera;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import view.newChat.NewChatComposables;

// Restart lambda: re-invokes the composable selected by caseId with the captured arguments.
public final class ComposableDispatchB implements Function2 {

    /**
     * Only the two constructors set this, to 0 or 1; invoke treats anything but 0 as the top bar.
     */
    public final int caseId;

    /**
     * Typed Object because the first constructor stores a CaptureMode here and the second
     * stores a Function0.
     */
    public final Object arg0;

    public final boolean flagA;

    public final boolean flagB;

    public final Function0 arg1;
    public final int changedBits;

    public ComposableDispatchB(CaptureMode lockToggle, boolean enabled, boolean isRecording, Function0 onLockToggle, int $changed) {
        this.caseId = 0;
        this.arg0 = lockToggle;
        this.flagA = enabled;
        this.flagB = isRecording;
        this.arg1 = onLockToggle;
        this.changedBits = $changed;
    }

    /**
     * Stores onShare in arg1 and onClearAll in arg0; the default branch passes arg1 first and arg0
     * last, so the callbacks arrive in constructor order.
     */
    public ComposableDispatchB(Function0 onShare, boolean onSelectAll, boolean allSelected, Function0 onClearAll, int $changed) {
        this.caseId = 1;
        this.arg1 = onShare;
        this.flagA = onSelectAll;
        this.flagB = allSelected;
        this.arg0 = onClearAll;
        this.changedBits = $changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Bit 0 is ORed into the stored bits before updateChangedFlags, as in the other
                // branch.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CaptureComposablesKt.captureShutterButton((CaptureMode) this.arg0, this.flagA, this.flagB, this.arg1, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                NewChatComposables.ShareContactsTopBar(this.arg1, this.flagA, this.flagB, (Function0) this.arg0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
