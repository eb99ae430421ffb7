/*
 * Holds every argument of one AudioFileMessageItem.AudioFileActionControl call, so that each run
 * with a Composer repeats that call with the same position, duration, playback flags, icon,
 * progress, title and six callbacks. Two stored flag words are recomputed through
 * RecomposeScopeImplKt.updateChangedFlags on each run instead of using the flags the caller passes
 * in.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VideoPlayerContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean $isPlaying;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function0 $onNext;
    public final kotlin.jvm.functions.Function0 $onPause;
    public final kotlin.jvm.functions.Function0 $onPlay;
    public final kotlin.jvm.functions.Function0 $onPrevious;
    public final kotlin.jvm.functions.Function0 $onSeek;
    public final boolean $showControls;
    public final String $title;
    public final float $progress;
    public final boolean $fullscreen;
    public final boolean $isMuted;
    public final boolean $isBuffering;
    public final long $positionMs;
    public final long $durationMs;
    public final Integer $iconRes;
    /**
     * $$changed and $$changed1 keep the two flag words of the call this object repeats; they are
     * never changed after construction.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * The parameter order differs from the field declaration order but matches the argument order
     * in invoke, so a new parameter must be added in the constructor, the fields and the call
     * together.
     */
    public VideoPlayerContent2(long j, long j2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Integer num, float f, String str, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, int i, int i2) {
        this.$positionMs = j;
        this.$durationMs = j2;
        this.$isPlaying = z;
        this.$isBuffering = z2;
        this.$isMuted = z3;
        this.$showControls = z4;
        this.$fullscreen = z5;
        this.$iconRes = num;
        this.$progress = f;
        this.$title = str;
        this.$onPlay = function0;
        this.$onPause = function02;
        this.$onSeek = function03;
        this.$onNext = function04;
        this.$onPrevious = function05;
        this.$onClose = function06;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and then ignored; a null or non-Integer value fails here
        // before anything is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word has its lowest bit ORed in; the second word goes through
        // updateChangedFlags as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        AudioFileMessageItem.AudioFileActionControl(this.$positionMs, this.$durationMs, this.$isPlaying, this.$isBuffering, this.$isMuted, this.$showControls, this.$fullscreen, this.$iconRes, this.$progress, this.$title, this.$onPlay, this.$onPause, this.$onSeek, this.$onNext, this.$onPrevious, this.$onClose, composer, updateChangedFlags, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
