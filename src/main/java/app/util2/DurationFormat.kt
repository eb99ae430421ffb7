package app.util2

fun formatDuration(seconds: Int): String {
    require(seconds >= 0) { "Duration cannot be negative" }

    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    // Hours appear only when nonzero. 3725 gives "1:02:05" and 65 gives "1:05", with
    // minutes unpadded when they lead.
    return if (hours > 0) {
        "${hours}:${minutes.toString().padStart(2, '0')}:${remainingSeconds.toString().padStart(2, '0')}"
    } else {
        "${minutes}:${remainingSeconds.toString().padStart(2, '0')}"
    }
}
