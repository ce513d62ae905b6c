/*
 * Single-method interface for objects that can supply a RequestSourceHandle.
 */
package unnamed;

public interface RequestSource {
    RequestSourceHandle getSource();
}
