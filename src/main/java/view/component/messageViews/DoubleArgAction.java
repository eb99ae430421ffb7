/*
 * Turns a two-argument callback into a no-argument action by binding two doubles when it is built.
 * Each invoke boxes them and passes first, then second, to the callback.
 */
package view.component.messageViews;

public final class DoubleArgAction implements kotlin.jvm.functions.Function0 {
     public final kotlin.jvm.functions.Function2 callback;
     public final double first;
     public final double second;

     /**
      * Neither value is checked, so NaN or infinite values reach the callback as given.
      */
     public DoubleArgAction(kotlin.jvm.functions.Function2 callback, double first, double second) {
         this.callback = callback;
         this.first = first;
         this.second = second;
     }

    @Override
    public final Object invoke() {
         kotlin.jvm.functions.Function2 callback = this.callback;
         // The callback's result is discarded, and Unit.INSTANCE is always returned.
         callback.invoke(Double.valueOf(this.first), Double.valueOf(this.second));
         return kotlin.Unit.INSTANCE;
    }
}
