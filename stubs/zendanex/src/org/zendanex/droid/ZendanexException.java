// Stand-in for the SFU client library org.zendanex.droid: the error its calls throw.
package org.zendanex.droid;

public class ZendanexException extends Exception {
    public ZendanexException(String message) {
        super(message);
    }
}
