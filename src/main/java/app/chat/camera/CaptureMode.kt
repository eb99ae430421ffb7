package app.chat.camera

/** What the in-chat camera's shutter takes; the composer starts on Photo. */
enum class CaptureMode { Photo, Video }
