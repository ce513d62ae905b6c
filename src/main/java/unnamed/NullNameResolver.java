/*
 * Name resolver that returns null for every name, ignoring the default value; it is shared through
 * instance.
 */
package unnamed;

public final class NullNameResolver implements NameResolver {
  /**
   * NullNameResolver instance.
   */
  public static final NameResolver instance = new NullNameResolver();

  @Override
  public final String resolveName(final String name, final String defaultValue) {
    return null;
  }
}
