/*
 * A click handler that picks one of two callbacks, or neither, from four flags captured at
 * construction.
 */
package view.component.messageViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean $isError;
    public final boolean $isUploading;
    public final boolean $isProcessing;
    public final boolean $canDownload;
    public final Function0 $onPrimaryClick;
    public final Function0 $onProgressClick;

    public ConditionalAction(boolean isError, boolean isUploading, boolean isProcessing, boolean canDownload, Function0 onPrimaryClick, Function0 onProgressClick) {
        this.$isError = isError;
        this.$isUploading = isUploading;
        this.$isProcessing = isProcessing;
        this.$canDownload = canDownload;
        this.$onPrimaryClick = onPrimaryClick;
        this.$onProgressClick = onProgressClick;
    }

    @Override
    public final Object invoke() {
        // Nothing runs while in error or uploading, whatever the other two flags say.
        if (!this.$isError && !this.$isUploading) {
            // Processing or downloadable routes to the progress callback. With all four flags
            // false, the primary callback runs; for example, (false, false, false, false) calls
            // onPrimaryClick.
            if (this.$isProcessing || this.$canDownload) {
                this.$onProgressClick.invoke();
            } else {
                this.$onPrimaryClick.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
