/*
 * Contract that returns a name string for a reflected Field.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameResolver {
  String resolveName(Field field);
}
