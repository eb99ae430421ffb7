/*
 * A list that starts empty and an enabled flag that starts false.
 */
package app.messaging;

import java.util.ArrayList;

public final class SubscriptionBuffer {

    public final ArrayList items = new ArrayList<>();

    public boolean enabled;
}
