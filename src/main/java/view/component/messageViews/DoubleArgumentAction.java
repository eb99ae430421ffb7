/*
 * Defers a two-argument call: running it boxes the two stored doubles and passes them, first then
 * second, to the stored block.
 */
package view.component.messageViews;

public final class DoubleArgumentAction implements U5.a_2 {
    public final U5.p_2 $block;
    public final double $first;
    public final double $second;

    public DoubleArgumentAction(U5.p_2 function2, double d, double d2) {
        this.$block = function2;
        this.$first = d;
        this.$second = d2;
    }

    @Override
    public final Object invoke() {
        this.$block.invoke(Double.valueOf(this.$first), Double.valueOf(this.$second));
        return C5.G_2.a;
    }
}
