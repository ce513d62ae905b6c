/*
 * Keeps an SQLite cache of resolved places in one table, found by exact or approximate latitude
 * and longitude. A caller can test for an exact coordinate match with hasLocation, add a row with
 * insertGeo or rewrite matching rows with updateGeo. findNearestGeo reads back the closest recent
 * row within a small coordinate box. Every method catches its own exceptions, so a failed write is
 * lost and a failed read gives false or null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * for geo data widget
 */

public final class GeoDatabaseHelper extends SQLiteOpenHelper {
    /**
     * onUpgrade does nothing, so raising this number leaves an existing table exactly as it is.
     */
    public static final int VERSION_CODE = 1;
    public static final String DB_NAME = "amber_widget_geo.db";

    public static final String GEO_TABLE_NAME = "amber_widget_geo";

    public GeoDatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION_CODE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates and timestamps are kept in TEXT columns, and geo_update_time has no declared
        // type; the arithmetic in findNearestGeo turns the stored text back into numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + GEO_TABLE_NAME + " ( "
                + "geo_id INTEGER"
                + ", geo_city_name TEXT"
                + ", geo_lat TEXT"
                + ", geo_lng TEXT"
                + ", geo_lang_name TEXT"
                + ", geo_place_id TEXT"
                + ", geo_show_name TEXT"
                + ", geo_types TEXT"
                + ", geo_source TEXT"
                + ", geo_origin_source TEXT"
                + ", geo_create_time TEXT"
                + ", geo_update_time ) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds a row without checking for duplicates, so repeated calls for the same coordinates add
     * more rows. Latitude, longitude, hash-based id and times go into the SQL as literals, while
     * text fields are bound as arguments. String.valueOf stores a null field as the text "null",
     * but a null place id is stored as SQL NULL. Create and update time both get the current
     * millis.
     */
    public void insertGeo(GeoLocation location) {
        try {
            getWritableDatabase().execSQL("INSERT INTO " + GEO_TABLE_NAME + " ( "
                    + "geo_id"
                    + " , geo_city_name"
                    + " , geo_lat"
                    + " , geo_lng"
                    + " , geo_lang_name"
                    + " , geo_place_id"
                    + " , geo_show_name"
                    + " , geo_types"
                    + " , geo_source"
                    + " , geo_origin_source"
                    + " , geo_create_time"
                    + " , geo_update_time )"
                    + " VALUES ( "
                    + location.hashCode()
                    + " , ?"
                    + " , " + location.getLat() + ""
                    + " , " + location.getLng() + ""
                    + " , ?"
                    + " , ?"
                    + " , ?"
                    + " , ?"
                    + " , ?"
                    + " , ?"
                    + " , " + System.currentTimeMillis()
                    + " , " + System.currentTimeMillis()
                    + " ) ",
                    new Object[]{
                            String.valueOf(location.getCityName()),
                            String.valueOf(location.getLangName()),
                            location.getPlaceId(),
                            String.valueOf(location.getShowName()),
                            String.valueOf(location.getTypes()),
                            String.valueOf(location.getSource()),
                            String.valueOf(location.getOriginSource())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateGeo(GeoLocation location) {
        try {
            // Rewrites every row whose coordinates match exactly and resets geo_create_time as
            // well, so findNearestGeo's freshness window starts again. Errors are dropped without
            // any logging.
            getWritableDatabase().execSQL("UPDATE " + GEO_TABLE_NAME + " SET "
                    + "geo_id = " + location.hashCode()
                    + " , geo_city_name = ?"
                    + " , geo_lat = " + location.getLat()
                    + " , geo_lng = " + location.getLng()
                    + " , geo_lang_name = ?"
                    + " , geo_place_id = ?"
                    + " , geo_show_name = ?"
                    + " , geo_types = ?"
                    + " , geo_source = ?"
                    + " , geo_origin_source = ?"
                    + " , geo_update_time = " + System.currentTimeMillis()
                    + " , geo_create_time = " + System.currentTimeMillis()
                    + "  WHERE GEO_LAT = " + location.getLat() + " AND GEO_LNG = " + location.getLng(),
                    new Object[]{
                            String.valueOf(location.getCityName()),
                            String.valueOf(location.getLangName()),
                            location.getPlaceId(),
                            String.valueOf(location.getShowName()),
                            String.valueOf(location.getTypes()),
                            String.valueOf(location.getSource()),
                            String.valueOf(location.getOriginSource())});
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one row stores exactly these coordinates, and false when none do
     * or the query fails.
     */
    public boolean hasLocation(double lat, double lng) {
        boolean isRepeatLatLon = false;
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase()
                    .rawQuery("SELECT * FROM " + GEO_TABLE_NAME +
                            " WHERE GEO_LAT = " + lat + " AND GEO_LNG = " + lng, null);
            if (cursor != null && cursor.getCount() > 0) {
                isRepeatLatLon = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor on both the success and the error path.
                cursor.close();
            }
        }
        return isRepeatLatLon;
    }

    /**
     * The closest fresh row, by latitude plus longitude difference; each difference must be under
     * 0.03.
     */
    public GeoLocation findNearestGeo(double lat, double lng, int thresholdDayInNum) {
        Cursor cursor = null;
        GeoLocation location = null;
        try {
            // The cutoff is now minus the threshold in milliseconds; 7 days gives 7 × 24 × 60 × 60
            // × 1000 = 604800000. The 24L keeps the product in long arithmetic, so large day
            // counts cannot overflow int. Filtering uses geo_create_time, not geo_update_time.
            cursor = getWritableDatabase()
                    .rawQuery("SELECT * FROM " + GEO_TABLE_NAME
                            + " WHERE (ABS( geo_lat - " + lat + ") < 0.03)"
                            + " AND (ABS( geo_lng - " + lng + ") < 0.03)"
                            + " AND ( geo_create_time > " + (System.currentTimeMillis() - (thresholdDayInNum * 24L * 60 * 60 * 1000)) + " )"
                            + " ORDER BY ABS( geo_lat - ? ) + ABS( geo_lng - ? )"
                            + " LIMIT 1", new String[]{String.valueOf(lat), String.valueOf(lng)});
            // moveToNext places the cursor on the single row allowed by LIMIT 1; with no match,
            // location stays null.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                location = new GeoLocation();
                try {
                    // Only the place fields are read back; geo_id and the two timestamps are not
                    // copied into the result.
                    location.setCityName(cursor.getString(cursor.getColumnIndex("geo_city_name")));
                    location.setLat(Double.parseDouble(cursor.getString((cursor.getColumnIndex("geo_lat")))));
                    location.setLng(Double.parseDouble(cursor.getString((cursor.getColumnIndex("geo_lng")))));
                    location.setLangName(cursor.getString(cursor.getColumnIndex("geo_lang_name")));
                    location.setOriginSource(cursor.getString((cursor.getColumnIndex("geo_origin_source"))));
                    location.setPlaceId(cursor.getString(cursor.getColumnIndex("geo_place_id")));
                    location.setShowName(cursor.getString(cursor.getColumnIndex("geo_show_name")));
                    location.setSource(cursor.getString(cursor.getColumnIndex("geo_source")));
                    location.setTypes(cursor.getString(cursor.getColumnIndex("geo_types")));
                } catch (Exception e) {
                    // a malformed row leaves the location partly filled
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return location;
    }

    /** 更新符合改条件的时间 */
    public void updateTimeByLocation(double lat, double lng) {
        try {
            // Changes only geo_update_time, so unlike updateGeo it does not extend the row's
            // freshness for findNearestGeo.
            getWritableDatabase().execSQL("UPDATE " + GEO_TABLE_NAME + " SET "
                    + "geo_update_time = " + System.currentTimeMillis()
                    + " WHERE GEO_LAT = " + lat + " AND GEO_LNG = " + lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
