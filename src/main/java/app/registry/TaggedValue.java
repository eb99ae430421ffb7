/*
 * Immutable pairing of any object, possibly null, with an int tag.
 */
package app.registry;

/**
 * Pair of a value and a tag.
 */
public final class TaggedValue {
  public final Object value;
  public final int tag;

  public TaggedValue(Object value, int tag) {
    this.value = value;
    this.tag = tag;
  }
}
