/*
 * Maps each CallDirection ordinal to a small case number for switch statements: INCOMING gets 1
 * and OUTGOING gets 2, and any other constant stays 0. Each guarded store leaves its slot at 0 if
 * that constant is missing.
 */
package view.callDetail;

import dataModel.CallDirection;

public abstract class CallDirectionSwitchMap {
    public static final int[] $SwitchMap$dataModel$CallDirection;

    static {
        int[] is = new int[CallDirection.values().length];
        try {
            is[CallDirection.INCOMING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CallDirection.OUTGOING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dataModel$CallDirection = is;
    }
}
