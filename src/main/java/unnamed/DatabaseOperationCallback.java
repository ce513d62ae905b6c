/*
 * Binds a DatabaseHelper and a TransportContext into a DatabaseFunction. Applying it to a
 * SQLiteDatabase later runs DatabaseHelper.processTransportContext with the two stored values and
 * that database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseOperationCallback implements DatabaseHelper.DatabaseFunction {
    public final DatabaseHelper databaseHelper;
    public final TransportContext transportContext;

    public DatabaseOperationCallback(DatabaseHelper databaseHelper, TransportContext transportContext) {
        this.databaseHelper = databaseHelper;
        this.transportContext = transportContext;
    }

    public static DatabaseHelper.DatabaseFunction create(DatabaseHelper db, TransportContext transportContext) {
        return new DatabaseOperationCallback(db, transportContext);
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a SQLiteDatabase; any other object fails the cast with
        // ClassCastException before the helper runs.
        return DatabaseHelper.processTransportContext(this.databaseHelper, this.transportContext, (SQLiteDatabase) obj);
    }
}
