package app.ui.bubble

/** What a message bubble holds, which decides how the sizer lays it out (BubbleKind2 maps the codes). */
enum class BubbleKind { Compact, File, Location, Media, Text, Voice }
