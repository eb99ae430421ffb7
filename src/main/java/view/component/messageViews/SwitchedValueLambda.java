/*
 * Runs one of two upload badges again with the captured arguments. Variant 0 calls
 * cancelUploadBadge with an Integer count; any other variant calls retryUploadBadge with a List.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class SwitchedValueLambda implements kotlin.jvm.functions.Function2 {
    public final long $containerColor;
    public final int $variant;
    public final Modifier.Companion $modifier;
    public final int $updateChanged$delegate;
    /**
     * Typed as Object so it can hold either argument. The caller must store an Integer for variant
     * 0 and a List otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object $uploadedCount;
    public final kotlin.jvm.functions.Function0 $uploadStates;

    /**
     * The variant is the last parameter, and nothing checks it against the type of uploadedCount.
     */
    public SwitchedValueLambda(kotlin.jvm.functions.Function0 uploadStates, long containerColor, Modifier.Companion modifier, Object uploadedCount, int changed, int variant) {
        this.$variant = variant;
        this.$containerColor = containerColor;
        this.$modifier = modifier;
        this.$uploadedCount = uploadedCount;
        this.$uploadStates = uploadStates;
        this.$updateChanged$delegate = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // The lowest bit is set on the mask so the badge composable runs rather than
                // skips.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$delegate | 1);
                MessageBubbleKt.cancelUploadBadge(this.$uploadStates, this.$containerColor, this.$modifier, (Integer) this.$uploadedCount, composer, changedFlags);
                break;
            default:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$delegate | 1);
                MessageBubbleKt.retryUploadBadge(this.$uploadStates, this.$containerColor, this.$modifier, (List) this.$uploadedCount, composer2, changedFlags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
