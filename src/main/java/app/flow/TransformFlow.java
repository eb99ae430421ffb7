/*
 * Flow that forwards collection to a MutableStateFlow after wrapping the downstream collector in a
 * TransformCollector. The caseIndex fixed at construction becomes the wrapper's mode number, and
 * the same transform object is handed to every wrapper this flow creates. Each collect call builds
 * a fresh wrapper, so separate collectors never share one.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransformFlow implements Flow {
    /**
     * Values 0 to 4 are passed through as the mode; any other value, negative ones included,
     * becomes mode 5.
     */
    public final int caseIndex;
    public final MutableStateFlow source;
    public final SecureTokenStore transform;

    public TransformFlow(MutableStateFlow source, SecureTokenStore transform, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
        this.transform = transform;
    }

    /**
     * Returns COROUTINE_SUSPENDED unchanged so the caller suspends too; any other result from the
     * source is replaced by Unit.INSTANCE.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.caseIndex) {
            case 0: {
                // The six branches differ only in the mode number given to TransformCollector.
                TransformCollector transformCollector = new TransformCollector(collector, this.transform, 0);
                result = this.source.collect(transformCollector, continuation);
                // The sentinel is compared by identity; without this check a suspension would be
                // reported to the caller as completion while the source is still suspended.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                TransformCollector transformCollector = new TransformCollector(collector, this.transform, 1);
                result = this.source.collect(transformCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                TransformCollector transformCollector = new TransformCollector(collector, this.transform, 2);
                result = this.source.collect(transformCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 3: {
                TransformCollector transformCollector = new TransformCollector(collector, this.transform, 3);
                result = this.source.collect(transformCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 4: {
                TransformCollector transformCollector = new TransformCollector(collector, this.transform, 4);
                result = this.source.collect(transformCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            // For example caseIndex 7 lands here and still creates mode 5, the same as caseIndex
            // 5.
            default: {
                TransformCollector transformCollector = new TransformCollector(collector, this.transform, 5);
                result = this.source.collect(transformCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
