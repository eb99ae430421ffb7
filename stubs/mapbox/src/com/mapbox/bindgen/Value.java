// Stand-in for Mapbox's com.mapbox.bindgen.Value (Mapbox Maps is not served by any registry): a
// style property value (null, boolean, number, string, list or map) as the style API takes it.
package com.mapbox.bindgen;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Value {
    private final Object contents;

    public Value(Object contents) {
        if (contents != null && !(contents instanceof Boolean || contents instanceof Number
                || contents instanceof String || contents instanceof List || contents instanceof Map)) {
            throw new IllegalArgumentException("Unsupported value type: " + contents.getClass());
        }
        this.contents = contents;
    }

    public Value(boolean value) { this((Object) value); }

    public Value(long value) { this((Object) value); }

    public Value(double value) { this((Object) value); }

    public Value(String value) { this((Object) value); }

    public static Value nullValue() { return new Value((Object) null); }

    public static Value valueOf(boolean value) { return new Value(value); }

    public static Value valueOf(long value) { return new Value(value); }

    public static Value valueOf(double value) { return new Value(value); }

    public static Value valueOf(String value) { return new Value(value); }

    public static Value valueOf(List<Value> value) { return new Value((Object) value); }

    public static Value valueOf(Map<String, Value> value) { return new Value((Object) value); }

    public Object getContents() { return contents; }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && Objects.equals(((Value) other).contents, contents);
    }

    @Override
    public int hashCode() { return Objects.hashCode(contents); }

    @Override
    public String toString() { return String.valueOf(contents); }
}
