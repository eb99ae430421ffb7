/*
 * Replays one of six composables that each take a zero-argument callback, a one-argument callback,
 * a Composer and change flags, picked by kind. Kind 0 calls
 * UserProfilePageKt.ReportUserConfirmationDialog, 1 WelcomeScreen, 2
 * CallDetailPage.ReportUserConfirmationDialog, 3 WhatsAppAttachActions, 4 SheetDragHandle, and any
 * other value ChatPageKt.reportUserConfirmationDialog. Every target takes the callbacks in the
 * reverse of the constructor's order.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.WelcomePageKt;
import chat2.ChatPageKt;
import view.component.AttachmentPickerComponents;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class StatefulLambdaAdapter implements Function2 {
    /**
     * Taken from the constructor's last argument; values above 4 reach the chat-page dialog.
     */
    public final int kind;
    /**
     * Passed second to every target, although the constructor takes it first.
     */
    public final Function1 onAction;
    /**
     * Passed first to every target, as the zero-argument slot.
     */
    public final Function0 content;
    public final int changedFlags;

    /**
     * The change flags come third and kind last; mixing them up would change which composable is
     * replayed.
     */
    public StatefulLambdaAdapter(Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.onAction = function1;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // intValue() only unboxes the second argument to check it; the Composer comes from the
        // first.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 on the change flags forces the restarted composable to run instead of
                // skipping.
                UserProfilePageKt.ReportUserConfirmationDialog(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WelcomePageKt.WelcomeScreen(this.content, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                view.callDetail.CallDetailPage.ReportUserConfirmationDialog(this.content, this.onAction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AttachmentPickerComponents.WhatsAppAttachActions(this.content, this.onAction, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                AttachmentPickerComponents.SheetDragHandle(this.content, this.onAction, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatPageKt.reportUserConfirmationDialog(this.content, this.onAction, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
