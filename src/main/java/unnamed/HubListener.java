package unnamed;

/** A listener kept by ListenerHub; it has nothing to override. */
public interface HubListener {
}
