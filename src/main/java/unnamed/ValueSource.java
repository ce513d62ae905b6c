/*
 * Marker type: a ValueSource is a ValueListener of the same type and adds no members.
 */
package unnamed;

public interface ValueSource<T> extends ValueListener<T> {

}
