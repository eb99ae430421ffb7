/*
 * Computes a fraction from the scroll position: the scroll offset divided by 55% of progress,
 * clamped to 0..1. Both case indices compute the same thing.
 */
package view.group.info;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableFloatState;

import callbacks.NoArgCallback;

import app.imageloader.CommonUtils;

public final class ScrollFractionProvider implements NoArgCallback {
    public final int caseIndex;
    public final ScrollState scrollState;
    public final MutableFloatState progress;

    public ScrollFractionProvider(ScrollState scrollState, MutableFloatState mutableFloatState, int i) {
        this.caseIndex = i;
        this.scrollState = scrollState;
        this.progress = mutableFloatState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Non-positive progress returns 0 before dividing, which avoids a zero or negative
                // denominator.
                if (this.progress.getFloatValue() <= 0.0f) {
                    return 0.0f;
                }
                // For example, scroll 110 with progress 400 gives 110 / 220 = 0.5, while scroll
                // 300 gives about 1.36, which is clamped to 1.
                return CommonUtils.coerceInFloat(((float) this.scrollState.getValue()) / (this.progress.getFloatValue() * 0.55f), 0.0f, 1.0f);
            default:
                if (this.progress.getFloatValue() <= 0.0f) {
                    return 0.0f;
                }
                return CommonUtils.coerceInFloat(((float) this.scrollState.getValue()) / (this.progress.getFloatValue() * 0.55f), 0.0f, 1.0f);
        }
    }
}
