/*
 * Function1 that maps a PrivacyState to a copy in which one PIN field is replaced by the event's
 * pin, cut to its first six characters. classId 0 reads an OnNewPinChanged, 1 reads an
 * OnConfirmPinChanged, and any other value reads an OnVerifyPinChanged.
 */
package view.privacy;

public final class StateReducer implements kotlin.jvm.functions.Function1 {
    public final int classId;
    public final PinChangeEvent event;

    /**
     * classId must match the event's concrete type. invoke casts event to the class its branch
     * expects, and a mismatch throws ClassCastException.
     */
    public StateReducer(PinChangeEvent pinChangeEvent, int i) {
        this.classId = i;
        this.event = pinChangeEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                PrivacyState currentState = (PrivacyState) obj;
                // StringsKt.take keeps at most 6 characters. A pin "1234567" becomes "123456", and
                // a shorter pin is kept whole.
                return PrivacyState.copy(currentState, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, false, null, null, null, kotlin.text.StringsKt.take(((OnNewPinChanged) this.event).pin, 6), null, 1572863);
            case 1:
                PrivacyState currentState2 = (PrivacyState) obj;
                return PrivacyState.copy(currentState2, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, false, null, null, null, null, kotlin.text.StringsKt.take(((OnConfirmPinChanged) this.event).pin, 6), 1048575);
            default:
                PrivacyState currentState3 = (PrivacyState) obj;
                return PrivacyState.copy(currentState3, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, false, null, kotlin.text.StringsKt.take(((OnVerifyPinChanged) this.event).pin, 6), null, null, null, 1966079);
        }
    }
}
