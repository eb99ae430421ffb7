package app.pipeline;

import app.dispatch.ActionRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Holds an item list, a set of unique items and an optional
 * [ActionRunner] source.
 */
public final class ItemCollector {

    /**
     * Keeps every item in insertion order; uniqueItems also keeps insertion order.
     */
    public final ArrayList items = new ArrayList();

    public final LinkedHashSet uniqueItems = new LinkedHashSet();

    /**
     * May stay null.
     */
    public ActionRunner source;

    public final boolean deduplicate;

    public ItemCollector() {
        // The only constructor always turns deduplication on.
        this.deduplicate = true;
    }
}
