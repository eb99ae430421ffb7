/*
 * Groups the inputs and running values needed to establish a timebase: the source timebase, a
 * clock and a timebase quirk, all fixed by the constructor. It also holds two mutable fields.
 * activeTimebase stays null and lastTimestamp stays -1 until a caller assigns them.
 */
package app.camera.video;

import camera.Timebase;

import androidx.camera.video.internal.compat.quirk.CameraUseInconsistentTimebaseQuirk;

import timing.ChatKeyCoordinator;

/** Holds the state needed to establish a timebase. */
public final class TimebaseState {
    public final Timebase sourceTimebase;
    public final ChatKeyCoordinator clock;

    // The timebase that is actually used.
    public Timebase activeTimebase;
    public final CameraUseInconsistentTimebaseQuirk timebaseQuirk;

    // The last timestamp used; -1 until one has been set.
    public long lastTimestamp = -1;

    public TimebaseState(
            ChatKeyCoordinator clock,
            Timebase sourceTimebase,
            CameraUseInconsistentTimebaseQuirk timebaseQuirk
    ) {
        this.clock = clock;
        this.sourceTimebase = sourceTimebase;
        this.timebaseQuirk = timebaseQuirk;
    }
}
