package app.profile

// Every mode filters the same way; the mode only tells the call sites apart.
class MaxLengthFilter(
    val maxLength: Int,
    val mode: Int,
    val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(text: String) {
        // Input over the limit is dropped whole, not truncated, so the last accepted value stays.
        if (text.length <= maxLength) {
            onValueChange(text)
        }
    }
}
