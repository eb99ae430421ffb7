/*
 * When called, computes a progress fraction between 0 and 1: from an attachment's upload percent
 * while uploading, and from a stored fraction otherwise.
 */
package view.component.messageViews;

import dataModel.Attachment;

import app.util2.CommonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class VolumeFractionAction implements Function0 {
    public final boolean $isUploading;
    public final Attachment $attachment;
    public final float $fraction;

    public VolumeFractionAction(boolean isUploading, Attachment attachment, float fraction) {
        this.$isUploading = isUploading;
        this.$attachment = attachment;
        this.$fraction = fraction;
    }

    @Override
    public final Object invoke() {
        Integer progress;
        float progressFraction;
        if (this.$isUploading) {
            Attachment attachment = this.$attachment;
            // A null attachment and a null progress both count as 0 percent; for example, 42
            // percent gives 0.42 after the division.
            int progressPercent = (attachment == null || (progress = CommonUtils.getUploadProgress(attachment)) == null) ? 0 : progress.intValue();
            // Clamping keeps out-of-range percentages in bounds, so 150 becomes 1.0 and -5 becomes
            // 0.0.
            progressFraction = RangesKt.coerceIn(progressPercent / 100.0f, 0.0f, 1.0f);
        } else {
            progressFraction = RangesKt.coerceIn(this.$fraction, 0.0f, 1.0f);
        }
        return Float.valueOf(progressFraction);
    }
}
