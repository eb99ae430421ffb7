/*
 * Holds the suspended state of RingbackTonePlayer.play, which is the AudioTrack in use, the last
 * resumed result and the resume label. Resuming stores the result and calls play again with this
 * same object.
 */
package app.media;

import android.media.AudioTrack;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AudioTrackContinuation extends ContinuationImpl {
    public AudioTrack audioTrack;
    public Object result;
    public int label;
    public final RingbackTonePlayer player;

    public AudioTrackContinuation(RingbackTonePlayer player, ContinuationImpl completion) {
        super(completion);
        this.player = player;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks the label as resumed. For example, label 1 becomes 0x80000001
        // while the low bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.player.play(this);
    }
}
