package app.imageeditor

/** Horizontal alignment of a text overlay's lines. */
enum class OverlayAlignment { CENTER, LEFT, RIGHT }
