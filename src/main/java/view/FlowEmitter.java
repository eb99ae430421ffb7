/*
 * FlowCollector that routes emitted values into HomePageViewModel, with the variant fixed at
 * construction choosing the path. Variant 0 stores an emitted list as the pending shares and then
 * flushes them. Any other variant reads the value as an int and applies limit settings built from
 * it.
 */
package view;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

import app.call.viewmodel.LimitSettingsMapper;

public final class FlowEmitter implements FlowCollector {
    public final int variant;
    public final HomePageViewModel this$0;

    public FlowEmitter(HomePageViewModel homePageViewModel, int i) {
        this.variant = i;
        this.this$0 = homePageViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0: {
                this.this$0.pendingShares = (List) value;
                Object object = HomePageViewModel.flushPendingShares(this.this$0, continuation);
                // The suspension marker is returned as it is, so the collecting coroutine
                // suspends; any completed result is replaced with Unit.
                return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
            }
            default: {
                // Casting to Number accepts any boxed numeric type, and intValue truncates
                // fractions, so 2.9 arrives as 2.
                int intValue = ((Number) value).intValue();
                LimitSettingsMapper mapper = new LimitSettingsMapper(intValue, 3);
                Object object = this.this$0.applyLimitSettings(mapper, continuation);
                return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
            }
        }
    }
}
