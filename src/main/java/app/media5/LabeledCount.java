/*
 * Label and name pair with a public mutable count that always starts at zero.
 */
package app.media5;

public final class LabeledCount {
    public final String label;
    public final String name;
    public int count;

    public LabeledCount(String label, String name) {
        this.label = label;
        this.name = name;
        this.count = 0;
    }
}
