/*
 * RUNTIME retention keeps the annotation visible to reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the server field that a {@link ServerParameters} field is read from. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    String name();

    /**
     * Defaults to true, so a field is required unless it sets otherwise.
     */
    boolean required() default true;
}
