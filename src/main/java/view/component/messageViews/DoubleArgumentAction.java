/*
 * Defers a two-argument call: running it boxes the two stored doubles and passes them, first then
 * second, to the stored block.
 */
package view.component.messageViews;

public final class DoubleArgumentAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 $block;
    public final double $first;
    public final double $second;

    public DoubleArgumentAction(kotlin.jvm.functions.Function2 function2, double d, double d2) {
        this.$block = function2;
        this.$first = d;
        this.$second = d2;
    }

    @Override
    public final Object invoke() {
        this.$block.invoke(Double.valueOf(this.$first), Double.valueOf(this.$second));
        return kotlin.Unit.INSTANCE;
    }
}
