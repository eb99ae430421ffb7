/*
 * Acts on one MutableState, with the branch chosen by kind. Most kinds write a fixed value and
 * return Unit: false for 0, 5, 10, 11, 12, 15, 17, 18, 21, 23, 25 and 27; true for 4, 14, 16, 19,
 * 20, 24 and 26; null for 1, 2, 3, 7 and 9. Kinds 6 and 8 pass false to HomePageKt.setStateValue
 * and kinds 13 and 22 flip a Boolean. Kind 28 and any other kind write nothing and return the
 * current value instead.
 */
package app.call.viewmodel;

import view.HomePageKt;
import view.component.AttachmentPickerComponents;
import view.component.MessageInputComponentsKt;
import view.component.ZoomableImageKt;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int kind;
    /**
     * Its expected value type depends on kind: Boolean for 13 and 22, a Number for 28 and an
     * Offset for the default, so a mismatch fails at the cast.
     */
    public final MutableState state;

    public StateToggleAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (kind) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // Clears the state to null; kinds 2, 3, 7 and 9 do the same.
                mutableState.setValue(null);
                return unit;
            case 2:
                mutableState.setValue(null);
                return unit;
            case 3:
                mutableState.setValue(null);
                return unit;
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Goes through HomePageKt.setStateValue rather than setValue; kind 8 does the
                // same.
                HomePageKt.setStateValue(mutableState, false);
                return unit;
            case 7:
                mutableState.setValue(null);
                return unit;
            case 8:
                HomePageKt.setStateValue(mutableState, false);
                return unit;
            case 9:
                mutableState.setValue(null);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13: {
                int tabIndex = AttachmentPickerComponents.defaultTabIndex;
                // Reads the value and then writes its negation, so true becomes false and false
                // becomes true; a null value throws NullPointerException when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 14: {
                int tabIndex = AttachmentPickerComponents.defaultTabIndex;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 15: {
                int tabIndex = AttachmentPickerComponents.defaultTabIndex;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 16:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                RoundedCornerShape roundedCornerShape = MessageInputComponentsKt.ActionButtonShape;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 23:
                RoundedCornerShape roundedCornerShape2 = MessageInputComponentsKt.ActionButtonShape;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                // Returns the state's number as a Float instead of Unit; for example, an Integer 3
                // comes back as 3.0f and a Double 1.5 as 1.5f.
                return Float.valueOf(((Number) mutableState.getValue()).floatValue());
            default:
                float imageSize = ZoomableImageKt.ImageSize;
                // Unboxes the stored Offset to its packed value and boxes it again, returning an
                // Offset equal to the current one without changing the state.
                return Offset.box_impl(((Offset) mutableState.getValue()).unbox_impl());
        }
    }
}
