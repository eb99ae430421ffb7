package app.crypto.base;

/** The kind of key a KeyBase is tagged with. */
public interface KeyTag {
}
