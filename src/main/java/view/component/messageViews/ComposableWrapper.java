/*
 * Captures every argument of one VoiceMessageItemKt.VoicePrimaryControl call so the composer can
 * re-run that call when its scope is invalidated. invoke ignores the int it receives and passes
 * the stored values back in constructor order, adding only the composer and the two flag words, so
 * the replay draws exactly what the first call drew.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final boolean $attachTop;
    public final boolean $enabled;
    public final boolean $anchored;
    public final boolean $isStandardFlow;
    public final boolean $isPlaying;
    public final float $progress;
    /**
     * Boxed and nullable; a null id is forwarded unchanged.
     */
    public final Integer $id;
    public final long $duration;
    public final String $contentKey;
    public final Function0 $leadingContent;
    public final Function0 $headline;
    public final Function0 $content;
    public final Function0 $trailingContent;
    /**
     * Replayed as updateChangedFlags(value | 1), while $updateChangedFlags2 goes through
     * updateChangedFlags without the extra bit.
     */
    public final int $updateChangedFlags;
    public final int $updateChangedFlags2;

    public ComposableWrapper(boolean attachTop, boolean enabled, boolean anchored, boolean isStandardFlow, boolean isPlaying, float progress, Integer id, long duration, String contentKey, Function0 leadingContent, Function0 headline, Function0 content, Function0 trailingContent, int changed, int changed1) {
        this.$attachTop = attachTop;
        this.$enabled = enabled;
        this.$anchored = anchored;
        this.$isStandardFlow = isStandardFlow;
        this.$isPlaying = isPlaying;
        this.$progress = progress;
        this.$id = id;
        this.$duration = duration;
        this.$contentKey = contentKey;
        this.$leadingContent = leadingContent;
        this.$headline = headline;
        this.$content = content;
        this.$trailingContent = trailingContent;
        this.$updateChangedFlags = changed;
        this.$updateChangedFlags2 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        VoiceMessageItemKt.VoicePrimaryControl(this.$attachTop, this.$enabled, this.$anchored, this.$isStandardFlow, this.$isPlaying, this.$progress, this.$id, this.$duration, this.$contentKey, this.$leadingContent, this.$headline, this.$content, this.$trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags2));
        return Unit.INSTANCE;
    }
}
