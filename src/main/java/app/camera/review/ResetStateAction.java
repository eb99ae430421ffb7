/*
 * Applies one update to a single MutableState as a no-argument callback, with the update picked by
 * the type code. Codes 0, 2, 8 and 11 set it to false. Codes 1, 3, 5, 6, 7 and any unlisted code
 * set it to null. Code 4 hands the state to ChatCaptureCameraScreenKt.deleteCapturedFile, and
 * codes 9, 10, 12 and 13 invert a boolean.
 */
package app.camera.review;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import view.component.messageViews.PhotoViewerComposables;
import view.components.VideoCallViewKt;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final MutableState state;
    public final int type;

    public ResetStateAction(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch acts on this one state; the type code only picks what is written to it.
        MutableState state = this.state;
        switch (type) {
            case 0:
                state.setValue(Boolean.FALSE);
                break;
            case 1:
                state.setValue(null);
                break;
            case 2:
                state.setValue(Boolean.FALSE);
                break;
            case 3:
                state.setValue(null);
                break;
            case 4:
                // Code 4 passes the state itself, so what is written to it is decided by
                // deleteCapturedFile.
                ChatCaptureCameraScreenKt.deleteCapturedFile(state);
                break;
            case 5:
                state.setValue(null);
                break;
            case 6:
                state.setValue(null);
                break;
            case 7:
                state.setValue(null);
                break;
            case 8:
                state.setValue(Boolean.FALSE);
                break;
            case 9:
                float f = PhotoViewerComposables.hairlineWidth;
                // The state must hold a non-null Boolean here, since the value is cast and
                // unboxed; true becomes false and false becomes true.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            case 10:
                float f2 = PhotoViewerComposables.hairlineWidth;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                // Inverts in place: a state holding true holds false after the call, and a second
                // call restores true.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            case 13:
                // Reads the current value through VideoCallViewKt.mutableStateBoolean instead of
                // casting it directly, then stores the opposite.
                state.setValue(Boolean.valueOf(!VideoCallViewKt.mutableStateBoolean(state)));
                break;
            default:
                state.setValue(null);
                break;
        }
        return unit;
    }
}
