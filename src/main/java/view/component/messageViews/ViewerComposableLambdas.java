/*
 * Holds shared ComposableLambda instances, each created once at class initialization from a
 * composable body and a fixed integer key. Callers reuse these fields instead of allocating new
 * lambdas on each composition. The false argument creates each one untracked. Where the body is
 * shown, the key equals the one that body passes to traceEventStart, for example 293357775 for
 * PhotoErrorIconComposable. Because the fields are static final, the referenced INSTANCE and
 * singleton fields are read when this class is first used.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ViewerComposableLambdas {
    /**
     * Field names drop the minus sign of negative keys; lambda103855831, for example, holds key
     * -103855831. Look a key up by its value, not by the field name.
     */
    public static final ComposableLambda lambda68974287 = ComposableLambdaKt.composableLambdaInstance(68974287, false, ViewerIconComposable.INSTANCE);
    public static final ComposableLambda lambda103855831 = ComposableLambdaKt.composableLambdaInstance(-103855831, false, PhotoViewerIconSingleton.INSTANCE);
    public static final ComposableLambda lambda293357775 = ComposableLambdaKt.composableLambdaInstance(293357775, false, PhotoErrorIconComposable.INSTANCE);
    public static final ComposableLambda lambda407963022 = ComposableLambdaKt.composableLambdaInstance(407963022, false, BackArrowIconComposable.INSTANCE);
    public static final ComposableLambda lambda686196092 = ComposableLambdaKt.composableLambdaInstance(-686196092, false, ComposableLambdaSingletons.photoPageTitleLambda);
    public static final ComposableLambda lambda817053750 = ComposableLambdaKt.composableLambdaInstance(-817053750, false, HistoryIconSingleton.INSTANCE);
    public static final ComposableLambda lambda1281387181 = ComposableLambdaKt.composableLambdaInstance(1281387181, false, ComposableLambdaSingletons.photoPageSubtitleLambda);
    public static final ComposableLambda lambda1793991154 = ComposableLambdaKt.composableLambdaInstance(1793991154, false, ComposableLambdaSingletons.photoPageLabelLambda);
    public static final ComposableLambda lambda1887074598 = ComposableLambdaKt.composableLambdaInstance(1887074598, false, PhotoPlaceholderIcon.INSTANCE);
    public static final ComposableLambda lambda1994585100 = ComposableLambdaKt.composableLambdaInstance(1994585100, false, ComposableLambdaSingletons.photoPageHintLambda);
    public static final ComposableLambda lambda2006813983 = ComposableLambdaKt.composableLambdaInstance(-2006813983, false, ForwardIconSingleton.INSTANCE);
    public static final ComposableLambda lambda2018374642 = ComposableLambdaKt.composableLambdaInstance(2018374642, false, ComposableLambdaSingletons.photoPageErrorLambda);
    public static final ComposableLambda lambda351441161 = ComposableLambdaKt.composableLambdaInstance(351441161, false, ComposableLambdaSingletons.photoPageCaptionLambda);
}
