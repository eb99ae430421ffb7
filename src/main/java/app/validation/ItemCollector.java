/*
 * Mutable holder that pairs a ready flag, false by default, with an initially empty list.
 */
package app.validation;

import java.util.ArrayList;
import java.util.List;

public final class ItemCollector {
    public boolean ready;
    public final List items = new ArrayList();
}
