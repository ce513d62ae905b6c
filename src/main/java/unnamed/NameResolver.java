/*
 * Maps a name to the name it is known under, with a fallback name given.
 */
package unnamed;

/** Resolves the name under which a value is known. */
public interface NameResolver {
    String resolveName(String name, String defaultName);
}
