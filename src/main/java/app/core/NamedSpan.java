package app.core;

final class NamedSpan {
    String label;
    long timestamp;
    int startOffset;
    int endOffset;

    public NamedSpan(long j, String str, int i, int i2) {
        this.timestamp = j;
        this.label = str;
        this.startOffset = i;
        this.endOffset = i2;
    }

    /**
     * Only the label is shown; timestamp and offsets are left out.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
