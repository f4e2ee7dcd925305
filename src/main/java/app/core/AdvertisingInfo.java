/*
 * Immutable value pairing an advertising identifier, which may be null, with a limit-ad-tracking
 * flag; two instances are equal only when both fields match, and hashCode agrees with that.
 */
package app.core;

public class AdvertisingInfo {
    public final String advertisingId;
    public final boolean limitAdTracking;

    /**
     * Package-private, so only code in app.core can build instances.
     */
    AdvertisingInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertisingInfo that = (AdvertisingInfo) o;
        if (limitAdTracking != that.limitAdTracking) return false;
        return advertisingId != null ? advertisingId.equals(that.advertisingId) : that.advertisingId == null;
    }

    @Override
    public int hashCode() {
        int result = advertisingId != null ? advertisingId.hashCode() : 0;
        result = 31 * result + (limitAdTracking ? 1 : 0);
        return result;
    }
}
