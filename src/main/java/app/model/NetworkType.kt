package app.model

/** The kind of connection auto-download settings are kept for. */
enum class NetworkType {
    WIFI,
    MOBILE_DATA,
    ROAMING
}
