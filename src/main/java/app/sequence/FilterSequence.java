/*
 * Holds a source sequence, a predicate callback and a sendWhen flag. Each iterator call hands all
 * three to a new ChatLockEventNoop built from this object.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class FilterSequence implements Sequence {
    public final Function1 predicate;
    public final boolean sendWhen;
    public final Sequence sequence;

    public FilterSequence(Sequence sequence, boolean sendWhen, Function1 valueCallback) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = valueCallback;
    }

    @Override
    public final Iterator iterator() {
        return new ChatLockEventNoop(this);
    }
}
