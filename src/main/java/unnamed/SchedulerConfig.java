/*
 * Value class holding a Clock and a map from Priority to Value, both required to be non-null at
 * construction. equals and hashCode use the same two fields, so instances compare and hash by
 * content.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {
    private final Clock clock;
    private final Map<Priority, Value> values;

    public SchedulerConfig(Clock clock, Map<Priority, Value> values) {
        // Each null check throws a named NullPointerException; clock is checked and stored before
        // values is checked.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return this.clock;
    }

    @Override
    public Map<Priority, Value> getValues() {
        return this.values;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SchedulerConfigBase can be equal, not only this class, because the comparison goes
        // through getClock and getValues.
        if (!(o instanceof SchedulerConfigBase)) {
            return false;
        }
        SchedulerConfigBase that = (SchedulerConfigBase) o;
        if (this.clock.equals(that.getClock()) && this.values.equals(that.getValues())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For a clock hash of 0: 0 ^ 1000003 = 1000003, times 1000003 wraps around in int
        // arithmetic, and that result is XORed with the map's hash.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
