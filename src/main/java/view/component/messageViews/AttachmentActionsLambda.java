package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.Attachment;
import dataModel.Message;

/**
 * Stores the arguments of one of two attachment control composables and, when Compose calls it
 * with a Composer, calls that composable again with them. The first constructor sets variant 0 and
 * targets documentActionControl; the second sets variant 1 and targets ImageOverlayControls.
 * Several fields are typed loosely so that both sets of arguments fit, and each variant casts them
 * back to the types its target expects.
 */
public final class AttachmentActionsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors assign it, so it always matches the types stored in the shared fields
     * and the casts in invoke succeed.
     */
    public final int $variant;
    public final kotlin.Function $actionContent;
    /**
     * Holds an Integer for variant 0 and an Attachment for variant 1.
     */
    public final Object $actionCount;
    public final float $activeBackground;
    public final kotlin.jvm.functions.Function0 $blockClicks;
    public final long $containerColor;
    public final boolean $isDark;
    public final boolean $isError;
    public final boolean $isMine;
    public final boolean $isUploading;
    /**
     * Holds a String for variant 0 and a Message for variant 1.
     */
    public final Object $maxSize;
    /**
     * Together with $actionContent, this holds a kotlin.jvm.functions.Function0 for variant 0 and a kotlin.jvm.functions.Function1 for variant 1.
     * invoke casts each field to the type its variant expects.
     */
    public final kotlin.Function $onPause;
    public final kotlin.jvm.functions.Function0 $onRetry;
    /**
     * Compose changed masks captured from the original call. The first is passed again with its
     * lowest bit set; the second is passed as it was.
     */
    public final int $updateChanged$delegate;
    public final int $updateChanged$delegate$1;

    public AttachmentActionsLambda(long containerColor, boolean isDark, boolean isUploading, float activeBackground, boolean isMine, boolean isError, Integer actionCount, String maxSize, kotlin.jvm.functions.Function0 blockClicks, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 actionContent, kotlin.jvm.functions.Function0 onPause, int changed, int changed1) {
        this.$variant = 0;
        this.$containerColor = containerColor;
        this.$isDark = isDark;
        this.$isUploading = isUploading;
        this.$activeBackground = activeBackground;
        this.$isMine = isMine;
        this.$isError = isError;
        this.$actionCount = actionCount;
        this.$maxSize = maxSize;
        this.$blockClicks = blockClicks;
        this.$onRetry = onRetry;
        this.$actionContent = actionContent;
        this.$onPause = onPause;
        this.$updateChanged$delegate = changed;
        this.$updateChanged$delegate$1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // ORing 1 into the first mask sets the Compose force bit, so the repeated call
                // does not skip on unchanged arguments. Both masks go through updateChangedFlags
                // before use.
                FileMessageItemKt.documentActionControl(this.$containerColor, this.$isDark, this.$isUploading, this.$activeBackground, this.$isMine, this.$isError, (Integer) this.$actionCount, (String) this.$maxSize, this.$blockClicks, this.$onRetry, (kotlin.jvm.functions.Function0) this.$actionContent, (kotlin.jvm.functions.Function0) this.$onPause, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$delegate | 1), RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$delegate$1));
                break;
            default:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                // The argument order differs from variant 0: the booleans and the float come
                // first, and containerColor follows the message.
                ImageMessageItemKt.ImageOverlayControls(this.$isDark, this.$isUploading, this.$isMine, this.$activeBackground, (Attachment) this.$actionCount, this.$isError, (Message) this.$maxSize, this.$containerColor, this.$blockClicks, (kotlin.jvm.functions.Function1) this.$actionContent, (kotlin.jvm.functions.Function1) this.$onPause, this.$onRetry, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$delegate | 1), RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$delegate$1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The parameter order mirrors ImageOverlayControls. The attachment and the message go into the
     * fields that variant 0 uses for its count and its size.
     */
    public AttachmentActionsLambda(boolean isDark, boolean isUploading, boolean isMine, float activeBackground, Attachment attachment, boolean isError, Message message, long containerColor, kotlin.jvm.functions.Function0 blockClicks, kotlin.jvm.functions.Function1 actionContent, kotlin.jvm.functions.Function1 onPause, kotlin.jvm.functions.Function0 onRetry, int changed, int changed1) {
        this.$variant = 1;
        this.$isDark = isDark;
        this.$isUploading = isUploading;
        this.$isMine = isMine;
        this.$activeBackground = activeBackground;
        this.$actionCount = attachment;
        this.$isError = isError;
        this.$maxSize = message;
        this.$containerColor = containerColor;
        this.$blockClicks = blockClicks;
        this.$actionContent = actionContent;
        this.$onPause = onPause;
        this.$onRetry = onRetry;
        this.$updateChanged$delegate = changed;
        this.$updateChanged$delegate$1 = changed1;
    }
}
