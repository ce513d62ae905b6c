package unnamed;

/** An event that an {@link ActionHandler} handles. */
public class Event {
}
