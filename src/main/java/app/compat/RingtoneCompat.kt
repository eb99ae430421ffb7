package app.compat

import android.media.Ringtone
import android.os.Build
import androidx.annotation.RequiresApi

/** Ringtone settings that need Android 9: the incoming-call ringtone loops until it is stopped. */
object RingtoneCompat {
    @RequiresApi(Build.VERSION_CODES.P)
    fun configure(ringtone: Ringtone) {
        ringtone.isLooping = true
    }
}
