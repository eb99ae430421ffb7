/*
 * The attachment menu's options. Handlers dispatch on the ordinal (1 Location, 2 Image, 3 Audio,
 * 4 File, 5 Contact), so the order of the entries is part of their meaning.
 */
package view.component

enum class ChatOption {
    Camera,
    Location,
    Image,
    Audio,
    File,
    Contact,
    Document,
}
