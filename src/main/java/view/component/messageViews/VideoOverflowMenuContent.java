/*
 * Renders the overflow dropdown for a video message inside a composition: the composer calls
 * invoke with its Composer and change flags, and the body either skips or rebuilds the menu. The
 * dismiss callback is a remembered EventForwarder wrapping onSelect. The menu items are handed to
 * VideoPlayerOverflowMenuItems, which gets onAction, onSelect, the video and showAll as captured
 * here.
 */
package view.component.messageViews;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.chat.camera.EventForwarder;
import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoOverflowMenuContent implements Function2 {
    /**
     * Passed as the DropdownMenu expanded flag, so the menu is shown only while this is true.
     */
    public final boolean $showCloseButton;
    public final Function1 $onSelect;
    public final Function1 $onAction;
    public final Message $video;
    public final boolean $showAll;

    public VideoOverflowMenuContent(boolean showCloseButton, Function1 onSelect, Function1 onAction, Message video, boolean showAll) {
        this.$showCloseButton = showCloseButton;
        this.$onSelect = onSelect;
        this.$onAction = onAction;
        this.$video = video;
        this.$showAll = showAll;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The body runs unless the low two bits of changedFlags equal 2 and the composer reports
        // skipping; in that case skipToGroupEnd keeps the earlier output.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2094460718, changedFlags, -1, "view.component.messageViews.VideoPlayerOverflowMenu.<anonymous>.<anonymous> (VideoPlayerPage.kt:412)");
            }
            // The replace group brackets the remembered slot so the forwarder keeps a stable
            // position across recompositions.
            composer.startReplaceGroup(5004770);
            Function1 onSelect = this.$onSelect;
            boolean changed = composer.changed(onSelect);
            Object remembered = composer.rememberedValue();
            // A new forwarder is built on first composition, when the slot is empty, or when
            // onSelect differs from the last call; otherwise the stored one is reused.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new EventForwarder(onSelect, 16);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            // The menu is 200 dp wide with the theme surface colour behind a 16 dp rounded shape,
            // and its item lambda is remembered rather than reallocated on each pass.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(this.$showCloseButton, (Function0) remembered, BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(Modifier.Companion, 200f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f)), 0L, null, null, null, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1110795529, true, new VideoPlayerOverflowMenuItems(this.$onAction, this.$onSelect, this.$video, this.$showAll), composer, 54), composer, 0, 48, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
