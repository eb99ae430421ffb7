/*
 * Binds a click callback to one DeviceContact so the pair can be passed as a no-argument function.
 * invoke calls onClick with the stored contact and returns Unit.
 */
package view.newChat;

import dataModel.DeviceContact;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceContactClickAction implements Function0 {
    public final int classId;
    public final Function1 $onClick;
    public final DeviceContact $contact;

    public DeviceContactClickAction(Function1 onClick, DeviceContact contact, int classId) {
        this.classId = classId;
        $onClick = onClick;
        $contact = contact;
    }

    @Override
    public final Object invoke() {
        // Both branches call onClick with the same contact, so every classId gives the same
        // result.
        switch (classId) {
            case 0: {
                $onClick.invoke($contact);
                return Unit.INSTANCE;
            }
            default: {
                $onClick.invoke($contact);
                return Unit.INSTANCE;
            }
        }
    }
}
