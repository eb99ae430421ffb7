/*
 * Expected action that forwards a None result, together with a list captured at construction, to
 * the dynamic-light handler for kind 0 or the flat-light handler otherwise.
 */
package com.mapbox.maps.extension.compose.style.lights.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements Expected.Action {
    public final int e;
    public final List w;

    public b_2(List list, int kind) {
        this.e = kind;
        this.w = list;
    }

    @Override
    public final void run(Object obj) {
        int kind = this.e;
        switch (kind) {
            case 0:
                // Kind 0 casts w to ArrayList, so the list given for this kind must be an
                // ArrayList and not just any List; the flat-light branch accepts any List.
                MapboxLight$DynamicLight$BindToMap$1.d((ArrayList) this.w, (None) obj);
                return;
            default:
                MapboxLight$FlatLight$BindToMap$1.e(this.w, (None) obj);
                return;
        }
    }
}
