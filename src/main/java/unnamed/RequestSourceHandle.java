package unnamed;

/** The source a request comes from. */
public interface RequestSourceHandle {
}
