package app.model

/** Which media kinds download by themselves, per kind of connection. */
data class AutoDownloadSettings(
    val wifi: NetworkMediaSettings,
    val mobile: NetworkMediaSettings,
    val roaming: NetworkMediaSettings,
)
