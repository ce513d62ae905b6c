/*
 * Checks token age against expires_in: 7200 keeps a token valid for 7,200,000 ms after it was
 * saved.
 */
package unnamed;

/** The stored news token is valid while less than its expires_in seconds have passed. */
public class TokenUtils {

    public static boolean isTokenValid() {
        return System.currentTimeMillis() - WeatherPrefs.getLastTokenTime() < WeatherPrefs.getExpiresIn() * 1000L;
    }
}
