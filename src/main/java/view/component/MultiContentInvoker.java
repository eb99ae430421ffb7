/*
 * One Function2 class that replays one of four composable calls chosen by opcode: 0 calls
 * CustomImageLoader.LoadImage, 1 IconTextButton.iconTextButton, 2 NoDataView, and any other value
 * IncomingCallDialog. The five Object fields carry different types for each opcode, and invoke
 * casts them back according to the layout its constructor used. A wrong type therefore surfaces as
 * a ClassCastException only when invoke runs.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import app.core.PendingIncomingCall;
import view.component.button.IconTextButton;
import view.component.otherViews.NoDataViewKt;
import view.incomingCall.IncomingCallDialogKt;
import view.incomingCall.IncomingCallViewModel;

public final class MultiContentInvoker implements kotlin.jvm.functions.Function2 {

    public final int opcode;
    public final Object content;
    public final Object arg1;
    /**
     * Despite its name, this field carries a Painter for opcode 1 and whatever the general
     * constructor receives in its second slot.
     */
    public final Object modifier;
    public final Object arg2;
    public final Object arg3;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Opcode 2 layout: the title string sits in content and the second string in arg1, matching
     * the order NoDataView expects.
     */
    public MultiContentInvoker(Modifier modifier, org.jetbrains.compose.resources.DrawableResource drawableResource, String str, String str2, ComposableLambda composableLambda, int changedFlags1, int changedFlags2) {
        this.opcode = 2;
        this.modifier = modifier;
        this.arg2 = drawableResource;
        this.content = str;
        this.arg1 = str2;
        this.arg3 = composableLambda;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Opcode 3 has no branch of its own; the default branch of invoke handles it.
     */
    public MultiContentInvoker(kotlin.jvm.functions.Function2 function2, IncomingCallViewModel incomingCallViewModel, Modifier modifier, kotlin.jvm.functions.Function0 function0, PendingIncomingCall pendingIncomingCall, int changedFlags1, int changedFlags2) {
        this.opcode = 3;
        this.content = function2;
        this.arg1 = incomingCallViewModel;
        this.modifier = modifier;
        this.arg2 = function0;
        this.arg3 = pendingIncomingCall;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The caller chooses the opcode. After the leading String, opcode 0 needs Modifier,
     * ContentScale, DrawableResource and DrawableResource, and opcode 1 needs Painter, Color,
     * Color and Function0.
     */
    public MultiContentInvoker(String str, Object obj, Object obj2, Object obj3, Object obj4, int changedFlags1, int changedFlags2, int i) {
        this.opcode = i;
        this.content = str;
        this.modifier = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.opcode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Each branch forces the lowest bit of changedFlags1, so 2 becomes 3, and passes
                // changedFlags2 without updateChangedFlags.
                CustomImageLoader.LoadImage((String) this.content, (Modifier) this.modifier, (ContentScale) this.arg1, (org.jetbrains.compose.resources.DrawableResource) this.arg2, (org.jetbrains.compose.resources.DrawableResource) this.arg3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), this.changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                IconTextButton.iconTextButton((String) this.content, (Painter) this.modifier, (Color) this.arg1, (Color) this.arg2, (kotlin.jvm.functions.Function0) this.arg3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), this.changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                NoDataViewKt.NoDataView((Modifier) this.modifier, (org.jetbrains.compose.resources.DrawableResource) this.arg2, (String) this.content, (String) this.arg1, (ComposableLambda) this.arg3, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), this.changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for opcode 3 and for any other value outside 0 to 2.
            default: {
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                IncomingCallDialogKt.IncomingCallDialog((kotlin.jvm.functions.Function2) this.content, (IncomingCallViewModel) this.arg1, (Modifier) this.modifier, (kotlin.jvm.functions.Function0) this.arg2, (PendingIncomingCall) this.arg3, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), this.changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
