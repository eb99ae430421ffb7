/*
 * Handles a dismiss request by first tearing down state held in two MutableState holders and then,
 * depending on the variant, calling the supplied onDismiss. The holders are passed in from
 * outside, so the writes here are seen by any composable reading the same states.
 */
package view.component;

import androidx.compose.runtime.MutableState;

import session.ClosableSession;

public final class DismissChainAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * In variant 0 both states hold Booleans. In any other variant primaryState holds a Boolean
     * flag and secondaryState holds a ClosableSession or null.
     */
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public DismissChainAction(kotlin.jvm.functions.Function0 onDismiss, MutableState primaryState, MutableState secondaryState, int variant) {
        this.variant = variant;
        this.onDismiss = onDismiss;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch(this.variant) {
            case 0: {
                // Close the innermost open layer first; dismiss only when nothing is open.
                if(((Boolean)this.primaryState.getValue()).booleanValue()) {
                    this.primaryState.setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                }
                // With both flags true, the first call clears primaryState, the second clears
                // secondaryState, and only the third reaches onDismiss.
                if(((Boolean)this.secondaryState.getValue()).booleanValue()) {
                    this.secondaryState.setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                }
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Unlike variant 0, this branch runs onDismiss on every call; the session cleanup
                // happens only while the flag is set.
                if(((Boolean)this.primaryState.getValue()).booleanValue()) {
                    // The session is closed before the reference is dropped, because after
                    // setValue(null) nothing here can reach it to close it. A null holder simply
                    // skips the close.
                    ClosableSession session = (ClosableSession)this.secondaryState.getValue();
                    if(session != null) {
                        session.close();
                    }
                    this.secondaryState.setValue(null);
                    this.primaryState.setValue(Boolean.FALSE);
                }
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
