package unnamed;

/**
 * Plain mutable holder. Public fields can be written directly, bypassing the setters. Strings
 * default to null, and score and rating to 0.0.
 */
public class ContentItem {
    public String title;
    public String url;
    public String summary;
    public double score;
    public double rating;

    public String getTitle() {
        return title;
    }
    public void setUrl(String value) {
        url = value;
    }
    public String getUrl() {
        return url;
    }
    public double getRating(){
        return rating;
    }
    public String getSummary() {
        return summary;
    }
    public void setTitle(String value) {
        title = value;
    }
    public double getScore() {
        return score;
    }
    public void setSummary(String value) {
        summary = value;
    }
    public void setScore(double value) {
        score = value;
    }
    public void setRating(double value){rating = value;}

}
