/*
 * A search event holding text, with equality and hashing based only on that text, so two instances
 * with equal text match in sets and comparisons.
 */
package view

class CallsSearchTextChanged(val text: String) : CallsEvent {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is CallsSearchTextChanged) return false

    if (text != other.text) return false
    return true
  }

  override fun hashCode(): Int {
    return text.hashCode()
  }

  override fun toString(): String {
    return "OnSearchTextChanged(text=$text)"
  }
}
