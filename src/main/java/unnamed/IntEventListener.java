/*
 * Receives an int value when something is selected or when it is dismissed.
 */
package unnamed;

public interface IntEventListener {
    void onDismissed(int value);

    void onSelected(int value);
}
