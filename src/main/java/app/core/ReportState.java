/*
 * Mutable holder for a report's timestamp, name and category, which start at 0 and empty strings;
 * reset restores those defaults.
 */
package app.core;

public class ReportState {

    private long timestamp = 0L;
    private String name = "";
    private String category = "";

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Puts all three fields back to their initial values so the same instance can be reused.
     */
    public void reset() {
        this.name = "";
        this.timestamp = 0L;
        this.category = "";
    }
}
