/*
 * Creates each composable lambda once, when the class initialises, so the call detail screen
 * reuses the same instances and does not allocate new ones on every recomposition. Each lambda
 * wraps a shared singleton function object under an integer key. Each key equals the trace key
 * used inside the wrapped function, for example 1719620913 in DeleteIconLambda, so the two must
 * change together.
 */
package view.callDetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CallDetailComposableSingletons {
    public static final ComposableLambda collapsedLambda;
    public static final ComposableLambda iconSlotLambda;
    public static final ComposableLambda textSlotLambda;
    public static final ComposableLambda profileLambda;
    public static final ComposableLambda saveIconLambda;
    public static final ComposableLambda shareIconLambda;
    public static final ComposableLambda titleLambda;
    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(-841390080, false, CallDetailEmptyTextItem.INSTANCE);
    public static final ComposableLambda moreVertLambda = ComposableLambdaKt.composableLambdaInstance(1113608662, false, MoreVertIconLambda.INSTANCE);

    static {
        CallDetailTitleItem callDetailTitleItem = CallDetailTitleItem.INSTANCE;
        iconSlotLambda = ComposableLambdaKt.composableLambdaInstance(-1995453977, false, callDetailTitleItem);
        textSlotLambda = ComposableLambdaKt.composableLambdaInstance(-1203858422, false, CallDetailSpacerItem.INSTANCE);
        titleLambda = ComposableLambdaKt.composableLambdaInstance(1318860180, false, CallDetailComposables.SELECT_CONTACT_LABEL);
        profileLambda = ComposableLambdaKt.composableLambdaInstance(1719620913, false, DeleteIconLambda.INSTANCE);
        collapsedLambda = ComposableLambdaKt.composableLambdaInstance(-231800835, false, CallDetailComposables.CALL_SPEAKER_LABEL);
        shareIconLambda = ComposableLambdaKt.composableLambdaInstance(-1647793062, false, ReportIconLambda.INSTANCE);
        saveIconLambda = ComposableLambdaKt.composableLambdaInstance(691027321, false, ShareIconLambda.INSTANCE);
    }
}
