package app.imageeditor

/**
 * Background of a text overlay: none, a fill in the chosen colour, or a translucent backing.
 * The background button steps through the entries in this order.
 */
enum class ButtonStyle { NONE, LIGHT, DARK }
