/*
 * A single method lets callers ask any card to reload.
 */
package unnamed;

/** A detail card that reloads its content from the current data. */
public interface CardRefreshable {
    void refreshData();
}
