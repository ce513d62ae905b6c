/*
 * Checks AqiCalculator's band lookups. getLevel maps each US AQI band to levels 1 to 6, tested at
 * both edges of every band, and the name, colour and icon helpers read the same band for a given
 * value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AqiCalculatorTest {

    /** The top of each US AQI band still belongs to it. */
    @Test
    public void levelsFollowUsBands() {
        // Values come in pairs of band edges. 50 gives level 1 and 51 gives level 2, so each upper
        // bound is inclusive, and 500 still gives 6.
        float[] values = {0, 50, 51, 100, 101, 150, 151, 200, 201, 300, 301, 500};
        int[] levels = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6};
        for (int i = 0; i < values.length; i++) {
            assertEquals("aqi " + values[i], levels[i], AqiCalculator.getLevel(values[i]));
        }
    }

    /** Names, colours and icons are read from the same band. */
    @Test
    public void bandGivesNameColourAndIcon() {
        // 120 lies in the 101–150 band, level 3, for both name and colour, and 420 lies in the top
        // band for the icon.
        assertEquals("Unhealthy for sensitive groups", RuntimeEnvironment.getApplication().getString(AqiCalculator.getLevelName(120)));
        assertEquals(0xFFFF7E00, AqiCalculator.getColor(120));
        assertEquals(com.jalrorio.radar.forecast.news.pro.R.drawable.ic_aqi_hazardous, AqiCalculator.getIconResId(420));
    }
}
