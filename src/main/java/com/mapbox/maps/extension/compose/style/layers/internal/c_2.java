/*
 * Expected action for String results during layer handling: kind 0 forwards to
 * LayerNode$addLayer$1.e and any other kind to LayerNode.a.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import com.mapbox.bindgen.Expected;

public final class c_2 implements Expected.Action {
    public final int e;

    public c_2(int kind) {
        this.e = kind;
    }

    @Override
    public final void run(Object obj) {
        int kind = this.e;
        // The cast happens before the switch, so a value that is not a String fails for every
        // kind.
        String str = (String) obj;
        switch (kind) {
            case 0:
                LayerNode$addLayer$1.e(str);
                break;
            default:
                LayerNode.a(str);
                break;
        }
    }
}
