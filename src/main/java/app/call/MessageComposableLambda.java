/*
 * Four composable calls share this class, chosen by a variant that each constructor fixes: 0 is a
 * call status line, 1 a bordered button, 2 message metadata and 3 an OTP input field. Each
 * constructor puts its arguments into the shared slots content, extra, modifier, enabled and
 * color. invoke casts those slots back for its branch before handing on the Composer and masks.
 * Because every constructor sets its own variant, the slot types always match the branch that
 * reads them.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import dataModel.Message;
import view.component.button.BorderButtonKt;
import view.component.messageViews.MessageBubbleKt;
import view.component.textField.OtpInputFieldKt;

public final class MessageComposableLambda implements Function2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;
    public final long color;
    public final Modifier modifier;
    /**
     * Depending on the variant, this slot holds a TextStyle, a click callback or an input
     * callback.
     */
    public final Object extra;
    public final int changedFlags;
    public final int changedFlags1;

    public MessageComposableLambda(String str, boolean z, long j, TextStyle textStyle, Modifier modifier, int i, int i2) {
        this.variant = 0;
        this.content = str;
        this.enabled = z;
        this.color = j;
        this.extra = textStyle;
        this.modifier = modifier;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                CallPageKt.CallStatusWithPeerMute((String) this.content, this.enabled, this.color, (TextStyle) this.extra, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                BorderButtonKt.BorderButton((String) this.content, (Function0) this.extra, this.modifier, this.enabled, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                MessageBubbleKt.messageMetadata((Message) this.content, this.enabled, this.color, this.modifier, (Function0) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Variant 3 uses changedFlags as a plain int argument of OtpInputField, so the
                // forced change mask comes from changedFlags1 here, the reverse of the other
                // branches.
                OtpInputFieldKt.OtpInputField((String) this.content, (l) this.extra, (Modifier.Companion) this.modifier, this.changedFlags, this.color, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1));
                return Unit.INSTANCE;
        }
    }

    public MessageComposableLambda(String str, Function0 function0, Modifier modifier, boolean z, long j, int i, int i2) {
        this.variant = 1;
        this.content = str;
        this.extra = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.color = j;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    public MessageComposableLambda(Message message, boolean z, long j, Modifier modifier, Function0 function0, int i, int i2) {
        this.variant = 2;
        this.content = message;
        this.enabled = z;
        this.color = j;
        this.modifier = modifier;
        this.extra = function0;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    /**
     * The int stored in changedFlags here is an OtpInputField argument, not a mask; the last int
     * is the change mask.
     */
    public MessageComposableLambda(String str, l function1, Modifier.Companion companion, int i, long j, boolean z, int i2) {
        this.variant = 3;
        this.content = str;
        this.extra = function1;
        this.modifier = companion;
        this.changedFlags = i;
        this.color = j;
        this.enabled = z;
        this.changedFlags1 = i2;
    }

}
