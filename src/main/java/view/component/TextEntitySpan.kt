/*
 * Holds one annotated text range, from start up to but excluding endExclusive.
 */
package view.component

data class TextEntitySpan(
    val start: Int,
    val endExclusive: Int,
    val tag: String,
    val annotation: String,
    val underline: Boolean,
)
