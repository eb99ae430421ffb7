/*
 * Adapts a Function1 to DoubleUnaryOperator so it can be passed where a double-to-double
 * function is needed. Kind 0 applies it through ColorSpaceVerificationHelper.b and any other kind
 * through c, with the input value passed on unchanged.
 */
package androidx.compose.ui.graphics;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final
class ColorTransformOperator implements DoubleUnaryOperator {
    public final Function1 function;
    public final int kind;


    public
    ColorTransformOperator(Function1 function, int kind) {
        this.kind = kind;

        this.function = function;
    }


    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.kind) {
            case 0 : {
                return ColorSpaceVerificationHelper.b(function, d);
            }
            default : {
                return ColorSpaceVerificationHelper.c(function, d);
            }
        }
    }
}
