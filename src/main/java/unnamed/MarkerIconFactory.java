package unnamed;

/** Draws a map marker's icon. */
public interface MarkerIconFactory {
}
