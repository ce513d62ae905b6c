/*
 * Plain mutable record: the constructor sets all three public fields together, and only uri has a
 * getter.
 */
package unnamed;

/**
 * One entry of the collected-wallpaper map: the wallpaper's resource uri, its stored name and
 * its flag.
 */
public class CollectedWallpaper {
    public String uri;
    public String name;
    public boolean collected;

    public CollectedWallpaper(String uri, String name, boolean collected) {
        this.uri = uri;
        this.name = name;
        this.collected = collected;
    }

    public String getUri() {
        return uri;
    }
}
