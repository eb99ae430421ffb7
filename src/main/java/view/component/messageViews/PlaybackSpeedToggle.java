/*
 * Click action for a playback speed control; it reports the next speed in a fixed cycle to a
 * callback.
 */
package view.component.messageViews;

public final class PlaybackSpeedToggle implements kotlin.jvm.functions.Function0 {
    public final float $currentSpeed;
    public final kotlin.jvm.functions.Function1 $onSpeedSelected;

    public PlaybackSpeedToggle(float currentSpeed, kotlin.jvm.functions.Function1 onSpeedSelected) {
        this.$currentSpeed = currentSpeed;
        this.$onSpeedSelected = onSpeedSelected;
    }

    // Cycles the speed 1x -> 1.5x -> 2x and back to 1x
    @Override
    public final Object invoke() {
        float f = this.$currentSpeed;
        // The checks use exact float equality, so any other current speed, such as 1.25 or 2.0,
        // maps to 1.0.
        this.$onSpeedSelected.invoke(Float.valueOf(f == 1.0f ? 1.5f : f == 1.5f ? 2.0f : 1.0f));
        return kotlin.Unit.INSTANCE;
    }
}
