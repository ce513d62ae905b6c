package unnamed;

/** Marks a key that identifies a remote user. */
public interface UserKey {
}
