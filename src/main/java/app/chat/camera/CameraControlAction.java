/*
 * Runs one of three updates on three shared MutableStates each time it is called, with the update
 * fixed by actionKind at construction.
 */
package app.chat.camera;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import view.component.ChatPageComposables;

public final class CameraControlAction implements Function0 {
    public final int actionKind; // 0 => flip stateC between 0 and 1, 1 => clear, otherwise => set flags
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public CameraControlAction(MutableState compA, MutableState compB, MutableState compC, int actionKind) {
        this.actionKind = actionKind;
        this.stateA = compA;
        this.stateB = compB;
        this.stateC = compC;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0: {
                // The flip happens only when both stateA and stateB hold false; if either is true,
                // the call does nothing.
                if (!(Boolean) this.stateA.getValue() && !(Boolean) this.stateB.getValue()) {
                    // if the value is 1, set it to 0, otherwise to 1
                    int current = ((Number) this.stateC.getValue()).intValue();
                    // A value of 1 becomes 0, and any other number, such as 0 or 2, becomes 1;
                    // stateC must hold a non-null Number, or reading it throws.
                    this.stateC.setValue(current == 1 ? 0 : 1);
                }
                break;
            }
            case 1: {
                this.stateA.setValue(false);
                this.stateB.setValue(false);
                this.stateC.setValue(null);
                break;
            }
            default: {
                this.stateA.setValue(false);
                this.stateB.setValue(true);
                // stateC is updated through ChatPageComposables.setFlag rather than setValue.
                ChatPageComposables.setFlag(this.stateC, true);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
