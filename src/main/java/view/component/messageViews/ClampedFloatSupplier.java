/*
 * Returns a stored float as a boxed Float. For case indexes 0 to 3 it first passes the value
 * through CommonUtils.coerceInFloat with bounds 0.0 and 1.0; for any other index it returns the
 * value untouched.
 */
package view.component.messageViews;

import app.imageloader.CommonUtils;

public final class ClampedFloatSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final float value;

    public ClampedFloatSupplier(float f, int i) {
        this.caseIndex = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Float.valueOf(CommonUtils.coerceInFloat(this.value, 0.0f, 1.0f));
            case 1:
                return Float.valueOf(CommonUtils.coerceInFloat(this.value, 0.0f, 1.0f));
            case 2:
                return Float.valueOf(CommonUtils.coerceInFloat(this.value, 0.0f, 1.0f));
            case 3:
                return Float.valueOf(CommonUtils.coerceInFloat(this.value, 0.0f, 1.0f));
            // For example, a value of 1.5 with index 4 comes back as 1.5, because this branch
            // skips coerceInFloat.
            default:
                return Float.valueOf(this.value);
        }
    }
}
