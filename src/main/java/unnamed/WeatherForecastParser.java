/*
 * Fills the shared WeatherData singleton from an XML forecast reply in two passes over the same
 * body. A pull-parser pass counts each tag's occurrences and uses the count to send the value to
 * the current conditions, to a day or night half of nine days, or to one of 24 hours. The filled
 * parts are then attached to the forecasts, and data is marked ready only if more than one daycode
 * came. A DOM pass then names each day from its obsdate; any exception is printed and ends the
 * parse.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import com.jalrorio.radar.forecast.news.pro.R;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public class WeatherForecastParser implements ForecastListener {

    /**
     * The US locale keeps the AM/PM markers fixed whatever the device language; SimpleDateFormat
     * keeps parse state, so these shared instances must not serve two threads at once.
     */
    public SimpleDateFormat timeParser = new SimpleDateFormat("hh:mm a", Locale.US);
    /**
     * Sunrise and sunset keep the 12-hour form that time_tag 0 tells the readers, zero-padded.
     */
    public SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.US);

    @Override
    public void parseForecast(Context ctx, String body, int cityId, int sourceId) {
        // A null stream returns before anything is touched, so WeatherData keeps its previous
        // contents and ready flag.
        InputStream forecast = WeatherUtils.toInputStream(body);
        if (forecast == null) return;

        WeatherData weatherData = WeatherData.getInstance();
        // Cleared first, so if the pull pass throws, the data stays marked not ready.
        weatherData.setReady(false);
        weatherData.initialize(ctx.getApplicationContext());
        weatherData.setCityId(cityId);
        weatherData.setTimeTag(sourceId);
        // Nine days with a day and a night half give the 18 alternating slots that the limits 18
        // and 19 below rest on; the 24 hour objects come from the current hour forecast and are
        // filled in place.
        WeatherData.Day[] days = new WeatherData.Day[9];
        WeatherData.Hour[] hours = new WeatherData.Hour[24];
        for (int i = 0; i < hours.length; i++)
            hours[i] = weatherData.getHourForecast().getHour(i);
        WeatherData.CurrentConditions current = weatherData.getCurrentConditions();
        WeatherData.HourForecasts hf = weatherData.getHourForecast();
        hf.setHours(new ArrayList<WeatherData.Hour>());
        WeatherData.DayForecasts df = weatherData.getDayForecast();
        df.setDays(new ArrayList<WeatherData.Day>());

        // Each day's halves are filled separately and set back on their day before it is added at
        // the end.
        WeatherData.Day.DayTime dts[] = new WeatherData.Day.DayTime[9];
        WeatherData.Day.NightTime nts[] = new WeatherData.Day.NightTime[9];

        for (int i = 0; i < days.length; i++) {
            days[i] = weatherData.getDayForecast().getDay(i);
            dts[i] = days[i].getDayTime();
            nts[i] = days[i].getNightTime();
        }

        XmlPullParser xpp = Xml.newPullParser();

        try {
            xpp.setInput(forecast, "UTF-8");

            int eventType = xpp.getEventType();
            // Each counter holds how often its tag has been seen; that count, not the tag's place
            // in the tree, picks the slot.
            int dcnum = 0;
            int tempnum = 0;
            int wticn = 0;
            int hitemp = 0;
            int lotemp = 0;
            int txtn = 0;
            int srn = 0;
            int ssn = 0;
            int wspn = 0;
            int rfn = 0;
            int wdirn = 0;
            int hn = 0;
            String dc;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName() == null){
                        eventType = xpp.next();
                        continue;
                    }
                    // Day entries alternate day time / night time; the first occurrence of most tags
                    // belongs to the current conditions, the ones after the daily entries to the hours.
                    switch (xpp.getName()) {
                        case "txtshort":
                            txtn++;
                            // Count 1 goes to dts[0], 2 to nts[0], 3 to dts[1], up to 18 to
                            // nts[8]; count 19 starts the hours at hours[0].
                            if (txtn <= 18) {
                                if ((txtn - 1) % 2 != 0)
                                    nts[(txtn - 1) / 2].setTxtShort(xpp.nextText());
                                else dts[(txtn - 1) / 2].setTxtShort(xpp.nextText());
                            }
                            else hours[txtn - 19].setTxtShort(xpp.nextText());
                            break;
                        case "daycode":
                            dc = xpp.nextText();
                            // When lang_id is "1", a code of three or more characters is cut to
                            // three and upper-cased, so Monday becomes MON.
                            if (ctx.getResources().getString(R.string.lang_id).equals("1") && dc.length() >= 3) {
                                dc = dc.substring(0, 3).toUpperCase();
                            }
                            dcnum++;
                            // A tenth daycode would index past the nine days and throw, ending the
                            // pull pass in the catch.
                            days[dcnum - 1].setDate(dc);
                            break;
                        case "hightemperature":
                            hitemp++;
                            // An odd count goes to the day half, an even one to the night half: 1
                            // gives dts[0], 2 nts[0], 3 dts[1]; with no hour branch, a 19th value
                            // would throw.
                            if ((hitemp - 1) % 2 != 0)
                                nts[(hitemp - 1) / 2].setHighTemperature(Integer.parseInt(xpp.nextText()));
                            else dts[hitemp / 2].setHighTemperature(Integer.parseInt(xpp.nextText()));
                            break;
                        case "lowtemperature":
                            lotemp++;
                            if ((lotemp - 1) % 2 != 0)
                                nts[(lotemp - 1) / 2].setLowTemperature(Integer.parseInt(xpp.nextText()));
                            else dts[lotemp / 2].setLowTemperature(Integer.parseInt(xpp.nextText()));
                            break;
                        case "weathericon":
                            wticn++;
                            // The first icon is the current one, so daily slots start at count 2:
                            // 2 gives dts[0], 3 nts[0], 19 nts[8], and 20 onward fills hours from
                            // hours[0].
                            if (wticn != 1) {
                                if (wticn <= 19) {
                                    if ((wticn - 2) % 2 != 0)
                                        nts[(wticn - 2) / 2].setWeatherIcon(Integer.parseInt(xpp.nextText()));
                                    else dts[(wticn - 2) / 2].setWeatherIcon(Integer.parseInt(xpp.nextText()));
                                } else
                                    hours[wticn - 20].setWeatherIcon(Integer.parseInt(xpp.nextText()));
                            } else current.setWeatherIcon(Integer.parseInt(xpp.nextText()));
                            break;
                        case "temperature":
                            tempnum++;
                            // No daily slot here: the first value is current and count 2 onward
                            // goes to hours[0], hours[1] and so on, as with realfeel.
                            if (tempnum != 1)
                                hours[tempnum - 2].setTemperature(Integer.parseInt(xpp.nextText()));
                            else current.setTemperature(Integer.parseInt(xpp.nextText()));
                            break;
                        case "sunrise":
                            srn++;
                            // The n-th sunrise and sunset go to the n-th day, rewritten by
                            // formatTime, which gives "-" for text it can't parse.
                            days[srn - 1].setSunrise(formatTime(xpp.nextText()));
                            break;
                        case "sunset":
                            ssn++;
                            days[ssn - 1].setSunset(formatTime(xpp.nextText()));
                            break;
                        case "humidity":
                            // Only the percent sign is stripped, so "65%" is stored as "65"; for
                            // current-only tags the last occurrence wins.
                            current.setHumidity(xpp.nextText().replace("%", ""));
                            break;
                        case "visibility":
                            current.setVisibility(xpp.nextText());
                            break;
                        case "pressure":
                            current.setPressure(Float.parseFloat(xpp.nextText()));
                            break;
                        case "realfeel":
                            rfn++;
                            if (rfn != 1) {
                                hours[rfn - 2].setRealFeel(Integer.parseInt(xpp.nextText()));
                            } else current.setRealFeel(Integer.parseInt(xpp.nextText()));
                            break;
                        case "uvindex":
                            current.setUvIndex(xpp.nextText());
                            break;
                        case "winddirection":
                            wdirn++;
                            // Routed like weathericon: current first, then 18 alternating halves,
                            // then hours from count 20.
                            if (wdirn != 1) {
                                if (wdirn <= 19) {
                                    if ((wdirn - 2) % 2 != 0)
                                        nts[(wdirn - 2) / 2].setWindDirection(xpp.nextText());
                                    else dts[(wdirn - 2) / 2].setWindDirection(xpp.nextText());
                                } else
                                    hours[wdirn - 20].setWindDirection(xpp.nextText());
                            } else current.setWindDirection(xpp.nextText());
                            break;
                        case "windspeed":
                            // km/h to m/s
                            wspn++;
                            // 36 km/h becomes about 10.0 m/s; routing matches weathericon.
                            if (wspn != 1) {
                                if (wspn <= 19) {
                                    if ((wspn - 2) % 2 != 0)
                                        nts[(wspn - 2) / 2].setWindSpeed(0.27778f * Float.parseFloat(xpp.nextText()));
                                    else dts[(wspn - 2) / 2].setWindSpeed(0.27778f * Float.parseFloat(xpp.nextText()));
                                } else
                                    hours[wspn - 20].setWindSpeed(0.27778f * Float.parseFloat(xpp.nextText()));
                            } else current.setWindSpeed(0.27778f * Float.parseFloat(xpp.nextText()));
                            break;
                        case "hour":
                            hn++;
                            // The time is the tag's first attribute value whatever its name, and
                            // hn also sets how many hours are added below.
                            hours[hn - 1].setTime(xpp.getAttributeValue(0));
                            break;
                        case "weathertext":
                            current.setWeatherText(xpp.nextText());
                            break;
                    }
                }
                eventType = xpp.next();
            }
            weatherData.setCurrentConditions(current);
            for (int i = 0; i < days.length; i++) {
                days[i].setDayTime(dts[i]);
                days[i].setNightTime(nts[i]);
                df.addDay(days[i]);
            }
            // Only the hours the reply holds; the rest of the array are placeholders.
            for (int i = 0; i < hn; i++) {
                hf.addHour(hours[i]);
            }
            weatherData.setDayForecast(df);
            weatherData.setHourForecast(hf);
            // One or no daycode leaves the data not ready even though it was stored.
            if (dcnum > 1)
                weatherData.setReady(true);

            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            DocumentBuilder b = f.newDocumentBuilder();

            // A fresh stream is needed because the pull pass consumed the first one.
            Document doc = b.parse(WeatherUtils.toInputStream(body));
            Element el = doc.getDocumentElement();
            // Only the first forecast element is read; without one, item(0) is null and the next
            // line throws into the catch.
            Element tmElement = (Element) el.getElementsByTagName("forecast").item(0);
            NodeList list = tmElement.getElementsByTagName("day");

            // Matched by position: the i-th day element names days[i], and any past nine are
            // ignored.
            for (int i = 0; i < list.getLength() && i < 9; i++) {
                Node node = list.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) node;
                    // obsdate is M/D/Y, stored as Y-M-D
                    String[] date = e.getElementsByTagName("obsdate").item(0).getTextContent().split("/");
                    // An obsdate without exactly two slashes leaves the name unset; parts are
                    // reordered as they are, with no zero-padding.
                    if (date.length == 3) {
                        String final_date = date[2] + "-" + date[0] + "-" + date[1];
                        days[i].setDayName(final_date);
                    }
                }
            }

        } catch (Exception e) {
            // Values set before a failure stay in WeatherData.
            e.printStackTrace();
        }
    }

    /**
     * Reformatting with the same pattern zero-pads the hour, so 6:05 AM becomes 06:05 AM;
     * unparseable text returns "-".
     */
    public final String formatTime(String time) {
        String result = "-";
        try {
            Date date = timeParser.parse(time);
            result = timeFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
