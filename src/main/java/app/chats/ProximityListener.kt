/*
 * Turns proximity sensor readings into the controller's near flag, and asks it to re-route audio
 * only when that flag changes, so steady readings cause no audio calls.
 */
package app.chats

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.config.LogRegistry

internal class ProximityListener(
    private val controller: PlaybackProximityController,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        if (event.sensor?.type != Sensor.TYPE_PROXIMITY) return
        val max = controller.proximitySensor?.maximumRange ?: return
        val distance = event.values.getOrNull(0)
        // A reading below the sensor's maximum range counts as near: with a range of 5, a reading
        // of 0 is near, 5 is far, and a missing value is far.
        val near = distance != null && distance < max
        if (near != controller.near) {
            controller.near = near
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "PlaybackProximity: near=$near")
            }
            controller.routeToEarpiece()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
