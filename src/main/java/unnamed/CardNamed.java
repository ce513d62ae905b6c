/*
 * Lets a card's name be read and replaced.
 */
package unnamed;

/** A detail card known by a name. */
public interface CardNamed {
    String getCardName();

    void setCardName(String name);
}
