/*
 * Applies one fixed update to a single MutableState each time it is called, with stateKind, set at
 * construction, choosing the update. The update can set false, set true, set null, negate the
 * current Boolean, or pass the state to a helper. Many kinds perform the same update and differ
 * only in their number.
 */
package app.chat.camera;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.groupchat.MessageAdminComposables;
import view.HomePageKt;
import view.component.messageViews.MediaGalleryContent;
import view.videocall.VideoCallLayout;

// === state setters and toggles selected by kind ===
public final class ToggleStateAction implements Function0 {
    /**
     * Any value outside 0 to 28, including a negative one, runs the default branch.
     */
    public final int stateKind;
    public final MutableState state;

    public ToggleStateAction(int kind, MutableState st) {
        this.stateKind = kind;
        this.state = st;
    }

    @Override
    public final Object invoke() {
        switch (stateKind) {
            case 0:
                state.setValue(false);
                break;
            case 1:
                state.setValue(null);
                break;
            case 2:
                state.setValue(false);
                break;
            case 3:
                state.setValue(null);
                break;
            case 4:
                // Kind 4 writes nothing directly; the whole state goes to
                // CaptureComposablesKt.deleteCapturedFile.
                CaptureComposablesKt.deleteCapturedFile(state);
                break;
            case 5:
                state.setValue(null);
                break;
            case 6:
                state.setValue(null);
                break;
            case 7:
                state.setValue(false);
                break;
            case 8: {
                float padding = MediaGalleryContent.spacing;
                // Negation reads the current value first, so the state must hold a non-null
                // Boolean: true becomes false and false becomes true.
                state.setValue(!(Boolean) state.getValue());
                break;
            }
            case 9: {
                float padding = MediaGalleryContent.spacing;
                state.setValue(!(Boolean) state.getValue());
                break;
            }
            case 10:
                state.setValue(false);
                break;
            case 11:
                state.setValue(!(Boolean) state.getValue());
                break;
            case 12:
                // The current flag is read through VideoCallLayout.readFlag, and its negation is
                // written back with setValue.
                state.setValue(!VideoCallLayout.readFlag(state));
                break;
            case 13: {
                int defaultPadding = MessageAdminComposables.defaultIndex;
                state.setValue(!(Boolean) state.getValue());
                break;
            }
            case 14:
                state.setValue(null);
                break;
            case 15:
                state.setValue(null);
                break;
            case 16:
                state.setValue(null);
                break;
            case 17:
                // Kinds 17 and 26 are the only ones that set true directly.
                state.setValue(true);
                break;
            case 18:
                state.setValue(false);
                break;
            case 19:
                state.setValue(null);
                break;
            case 20:
                state.setValue(null);
                break;
            case 21:
                state.setValue(false);
                break;
            case 22:
                state.setValue(null);
                break;
            case 23:
                state.setValue(null);
                break;
            case 24:
                // Kinds 24, 28 and the default go through HomePageKt helpers instead of setValue;
                // 24 uses setBoolState, while 28 and the default use setFlagState with true and
                // false.
                HomePageKt.setBoolState(state, false);
                break;
            case 25:
                state.setValue(null);
                break;
            case 26:
                state.setValue(true);
                break;
            case 27:
                state.setValue(false);
                break;
            case 28:
                HomePageKt.setFlagState(state, true);
                break;
            default:
                HomePageKt.setFlagState(state, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
