/*
 * Expected action that passes a None result plus the captured LayerNode to one of two handlers:
 * LayerNode$addLayer$1.d for kind 0 and LayerNode.b otherwise.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class d_2 implements Expected.Action {
    public final int e;
    public final LayerNode w;

    public d_2(LayerNode layerNode, int kind) {
        this.e = kind;
        this.w = layerNode;
    }

    @Override
    public final void run(Object obj) {
        // Unlike c_2, this action carries the node, so it needs one instance per node rather than
        // one per kind.
        switch (this.e) {
            case 0:
                LayerNode$addLayer$1.d(this.w, (None) obj);
                return;
            default:
                LayerNode.b(this.w, (None) obj);
                return;
        }
    }
}
