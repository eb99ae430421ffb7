/*
 * Draws a white pause icon while playing and a play arrow otherwise. It skips the drawing when the
 * changed mask and the composer allow it.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

/* compiled from: VideoPlayerPage.kt */
public final class VideoPlayerPlayPauseIcon implements kotlin.jvm.functions.Function2 {
    public final boolean $isPlaying;

    public VideoPlayerPlayPauseIcon(boolean isPlaying) {
        this.$isPlaying = isPlaying;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The body is skipped only when the low two bits of the mask equal 2 and the composer is
        // skipping. Any other mask, such as 0 or 3, draws the icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2021405508, changed, -1, "view.component.messageViews.VideoPlayerCenterControl.<anonymous>.<anonymous>.<anonymous> (VideoPlayerPage.kt:558)");
            }
            // Padding is applied before size, so the icon is 40 by 40 dp with 16 dp of padding on
            // each side, 72 by 72 dp in all. The content description is null.
            IconKt.Icon_ww6aTOc(this.$isPlaying ? PauseKt.getPause(Icons.INSTANCE.getDefault()) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 16f), 40f), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
