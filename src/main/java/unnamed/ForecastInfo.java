package unnamed;

/**
 * Marks a forecast model built for the detail views.
 */
public interface ForecastInfo {
}
