/*
 * Lets a card's height be read and replaced.
 */
package unnamed;

/** A detail card that keeps its height. */
public interface CardSized {
    int getCardHeight();

    void setCardHeight(int height);
}
