package unnamed;

/** Where a map marker comes from. */
public interface MarkerSource {
}
