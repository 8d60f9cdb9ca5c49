/*
 * Room migration from schema version 20 to 21 that adds the required_network_request BLOB column
 * to the WorkSpec table.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class AddRequiredNetworkRequestMigration extends Migration {
    public AddRequiredNetworkRequestMigration() {
        super(20, 21);
    }

    @Override
    public void migrate(SQLiteConnection db) {
        db.getClass();
        // The empty-blob default lets rows that already exist meet the NOT NULL constraint when
        // the column is added.
        SQLite.execSQL(db, "ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
