/*
 * Immutable value holding a request's events and optional extra bytes, with value-based equals,
 * hashCode and toString; instances come from the constructor or from Builder, which insists on
 * events but lets extras stay null.
 */
package unnamed;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {

    public final Iterable<BackendEvent> events;

    public final byte[] extras;

    public BackendRequest(Iterable<BackendEvent> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<BackendEvent> getEvents() {
        return events;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any BackendRequestBase, comparing events with equals and extras by
        // content through Arrays.equals, so two null extras match; a BackendRequest's extras are
        // read from the field directly instead of through the getter.
        if (o instanceof BackendRequestBase) {
            BackendRequestBase that = (BackendRequestBase) o;
            return this.events.equals(that.getEvents())
                    && Arrays.equals(this.extras, that instanceof BackendRequest ? ((BackendRequest) that).extras : that.getExtras());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes with the multiplier 1000003 as ((1 * 1000003) ^ events.hashCode())
        // * 1000003 ^ Arrays.hashCode(extras), where null extras contribute 0 and an empty array
        // contributes 1, matching what equals compares.
        int h = 1;
        h *= 1000003;
        h ^= events.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(extras);
        return h;
    }

    public String toString() {
        return "BackendRequest{"
                + "events=" + events
                + ", "
                + "extras=" + Arrays.toString(extras)
                + "}";
    }

    public static final class Builder extends BackendRequestBase.Builder {
        public Iterable<BackendEvent> events;
        public byte[] extras;

        @Override
        public BackendRequestBase.Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        @Override
        public BackendRequestBase.Builder setEvents(Iterable<BackendEvent> events) {
            if (events == null) {
                throw new NullPointerException("Null events");
            }
            this.events = events;
            return this;
        }

        @Override
        public BackendRequestBase build() {
            // Collects the names of unset required properties; with events never set the message
            // reads "Missing required properties: events".
            String missing = "";
            if (this.events == null) {
                missing += " events";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new BackendRequest(
                    this.events,
                    this.extras);
        }
    }

}
