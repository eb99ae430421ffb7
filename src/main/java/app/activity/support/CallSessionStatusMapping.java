/*
 * Builds a table indexed by CallSessionStatus ordinal that gives BUSY 1, MISSED 2 and FAILED 3,
 * leaving every other status at 0.
 */
package app.activity.support;

import dataModel.CallSessionStatus;

public abstract class CallSessionStatusMapping {
    public static final int[] $SwitchMap$dataModel$CallSessionStatus;

    static {
        int[] mapping = new int[CallSessionStatus.values().length];
        // A NoSuchFieldError is caught so that a constant absent at run time just leaves its slot
        // at 0.
        try {
            mapping[CallSessionStatus.BUSY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[CallSessionStatus.MISSED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[CallSessionStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$dataModel$CallSessionStatus = mapping;
    }
}
