/*
 * The int id is the only thing this contract asks of a row kind.
 */
package unnamed;

/** A kind of list row, known by its id. */
public interface ItemProvider {

    int getId();
}
