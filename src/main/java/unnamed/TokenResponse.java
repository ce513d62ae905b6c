/*
 * Gson target of the token reply; a missing data object or expires_in field stays null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** Reply of the token request: {"data":{"token":"...","expires_in":seconds}}. */
public class TokenResponse {

    public Data data;

    public static class Data {
        public String token;
        @SerializedName("expires_in")
        public Integer expiresIn;
    }
}
