package unnamed;

import com.google.gson.Gson;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

public class NewsResponse {
    @t22("message")
    public String message;

    @t22("ret")
    public int returnCode;

    @t22("data")
    public List<News> newsList;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
