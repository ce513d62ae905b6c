/*
 * Abstract event handler with one static slot for a shared instance.
 */
package unnamed;

import java.io.IOException;

public abstract class ActionHandler {

  public static ActionHandler instance;

  public abstract void handle(Event event) throws IOException;
}
