/*
 * Holds a label with a timestamp and start and end offsets in package-visible mutable fields;
 * toString returns only the label.
 */
package app.core;

final class NamedSpan {
    String label;
    long timestamp;
    int startOffset;
    int endOffset;

    public NamedSpan(long timestamp, String label, int startOffset, int endOffset) {
        this.timestamp = timestamp;
        this.label = label;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
