/*
 * Lets one listener class serve two controls of the indoor selector view: the kind chosen at
 * construction picks which static method of the view receives the view instance and the clicked
 * View.
 */
package com.mapbox.maps.plugin.indoorselector;

import android.view.View;

// Click listener whose kind selects which handler of the indoor selector view is called.
public final class IndoorSelectorClickListener implements View.OnClickListener {
    public final int kind;
    public final IndoorSelectorViewImpl selectorView;

    public IndoorSelectorClickListener(IndoorSelectorViewImpl indoorSelectorViewImpl, int kind) {
        this.kind = kind;
        this.selectorView = indoorSelectorViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        IndoorSelectorViewImpl indoorSelectorViewImpl = this.selectorView;
        // Kind 0 calls e; any other kind, not just 1, falls through to c.
        switch (kind) {
            case 0:
                IndoorSelectorViewImpl.e(indoorSelectorViewImpl, view);
                return;
            default:
                IndoorSelectorViewImpl.c(indoorSelectorViewImpl, view);
                return;
        }
    }
}
