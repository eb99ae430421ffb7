package app.media

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Vibration effects for the ringtone players. */
object VibrationEffects {
    /** A waveform of [pattern] (alternating off/on timings) that repeats from index 0 until cancelled. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun fromPattern(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, 0)
}
