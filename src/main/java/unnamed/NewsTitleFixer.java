/*
 * Removes masked words (letters with asterisks inside) from news titles in place and returns how
 * many titles changed. Each match is replaced by whichever neighbouring characters should stay,
 * and the search restarts on the new string until nothing matches.
 */
package unnamed;

import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsTitleFixer implements NewsProcessor {

    /**
     * A title that ends right after a masked word has no character for group 3, so that word is
     * not matched.
     */
    public final Pattern maskedWordPattern = Pattern.compile("(^|[^a-zA-Z])([a-zA-Z]+[*]+[a-zA-Z']+)([^a-zA-Z'])");

    @Override
    public int fixMaskedTitles(List<News> newsList, List<News> newsItems) {
        int fixCount = 0;

        // A null or empty list returns 0.
        if (newsList == null || newsList.isEmpty()) {
            return fixCount;
        }

        for (News news : newsList) {
            if (news == null || TextUtils.isEmpty(news.title)) {
                continue;
            }

            String title = news.title;
            boolean isReplaced = false;
            Matcher matcher = maskedWordPattern.matcher(title);
            while (matcher.find()) {
                /*
                 * group(0): the whole match
                 * group(1): the group (^|[^a-zA-Z]) matches result
                 * group(2): the group ([a-zA-Z]+[*]+[a-zA-Z']+) matches result
                 * group(3): the group ([^a-zA-Z']) matches result
                 */
                // capture patterns
                String leftPattern, rightPattern;

                leftPattern = matcher.group(1);
                rightPattern = matcher.group(3);

                // determine which pattern should be kept or removed
                String keptPattern;
                // At the title's start, a following space is dropped too, so "x**y you" becomes
                // "you"; any other follower stays, so "x**y, z" becomes ", z".
                if (TextUtils.isEmpty(leftPattern)) {
                    if (TextUtils.equals(" ", rightPattern)) {
                        keptPattern = "";
                    } else {
                        keptPattern = "$3";
                    }
                } else {
                    // Spaces on both sides collapse to one, so "a x**y b" becomes "a b"; otherwise
                    // both neighbours stay, so "(x**y)" becomes "()".
                    if (TextUtils.equals(leftPattern, rightPattern) && TextUtils.equals(" ", leftPattern)) {
                        keptPattern = "$1";
                    } else if (TextUtils.equals(leftPattern, rightPattern)) {
                        keptPattern = "$1$3";
                    } else {
                        keptPattern = "$1$3";
                    }
                }

                title = matcher.replaceFirst(keptPattern);

                isReplaced = true;
                // replaceFirst returns a new string, so a new matcher restarts from its start.
                // Each pass removes the non-empty masked word, so the loop ends.
                matcher = maskedWordPattern.matcher(title);
            }
            // Only titles that had a replacement are written back and counted.
            if (isReplaced) {
                news.title = title;
                fixCount++;
            }
        }
        return fixCount;
    }
}
