/*
 * Gson model of a news reply: JSON keys message, ret and data fill the three fields, and toString
 * serializes the object back to JSON with those keys.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

public class NewsResponse {
    @SerializedName("message")
    public String message;

    @SerializedName("ret")
    public int returnCode;

    @SerializedName("data")
    public List<News> newsList;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
