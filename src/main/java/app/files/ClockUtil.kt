package app.files

/**
 * When the app last came to the foreground (epoch ms); 0 once the screen has gone off. The socket
 * reads it to decide whether a reconnect follows a long absence.
 */
object ClockUtil {
    @Volatile
    var timestamp: Long = 0L
}
