// Stand-in for Mapbox's com.mapbox.bindgen.None (Mapbox Maps is not served by any registry): the
// value of a call that succeeds with nothing to return.
package com.mapbox.bindgen;

public final class None {
    private static final None INSTANCE = new None();

    private None() {}

    public static None getInstance() { return INSTANCE; }

    @Override
    public String toString() { return "None"; }
}
