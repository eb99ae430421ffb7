/*
 * Wraps a source Flow so each collection goes through an adapting collector chosen by kind. Kind 1
 * wraps the downstream collector in a SheetCollector built from a List argument. Kind 0 and every
 * other value use a MapKeyFlowCollector built from a String argument, in mode 0 or 1. Kinds 0 and
 * 1 cast the source to StateFlow.
 */
package app.messaging;

import app.bottomSheet.SheetCollector;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class TransformedFlow implements Flow {
    /**
     * Fixed at construction; it also decides how argument is cast, so an argument of the wrong
     * type fails with ClassCastException only when collect runs.
     */
    public final int kind;
    public final Flow source;
    public final Object argument;

    public TransformedFlow(Flow source, Object argument, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation cont) {
        switch (kind) {
            case 0: {
                MapKeyFlowCollector mapped = new MapKeyFlowCollector(collector, (String) argument, 0);
                Object result = ((StateFlow) source).collect(mapped, cont);
                // Passes a suspension marker through; otherwise it reports Unit once the source's
                // collect returns.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                SheetCollector mapped = new SheetCollector(1, collector, (List) argument);
                Object result = ((StateFlow) source).collect(mapped, cont);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                MapKeyFlowCollector mapped = new MapKeyFlowCollector(collector, (String) argument, 1);
                // Here the source is collected as a plain Flow, so it need not be a StateFlow.
                Object result = source.collect(mapped, cont);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
