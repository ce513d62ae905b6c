/*
 * Requests monthly climate normals for a southern-hemisphere point from StandInServers. It then
 * parses the reply's data object into twelve MonthlyClimate entries and builds a summary from
 * them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class ClimateServiceTest {

    /** Sydney's monthly normals: twelve months, January (its summer) warmer than July. */
    @Test
    public void requestClimateGivesTwelveMonthsOfThePlace() throws Exception {
        StandInServers.start();
        Context context = RuntimeEnvironment.getApplication();
        JSONObject reply = MonthlyClimate.requestClimate(context, -33.87, 151.21);
        assertNotNull(reply);
        // The status must be "ok" before the data object is parsed.
        assertEquals("ok", reply.getString("status"));
        List<MonthlyClimate> months = MonthlyClimate.parseMonthly(context, reply.getJSONObject("data"));
        assertEquals(12, months.size());
        // Index 0 is January and index 6 is July. The January maximum is higher only because the
        // latitude is southern, and the same −33.87 is passed to buildSummary.
        assertTrue(months.get(0).getMaxTemp() > months.get(6).getMaxTemp());
        assertTrue(months.get(0).getMinTemp() < months.get(0).getMaxTemp());
        assertNotNull(MonthlyClimate.buildSummary(months, -33.87, context));
    }
}
