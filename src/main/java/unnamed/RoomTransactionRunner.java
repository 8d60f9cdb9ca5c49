/*
 * Adapts a RoomDatabaseHandle to DatabaseRunner: withConnection opens a new DatabaseConnection on
 * each call and hands it, with the continuation, to the block, returning the block's result.
 */
package unnamed;

public final class RoomTransactionRunner implements DatabaseRunner {
    public final RoomDatabaseHandle database;

    public RoomTransactionRunner(RoomDatabaseHandle roomDatabaseHandle) {
        roomDatabaseHandle.getClass();
        this.database = roomDatabaseHandle;
    }

    public final DatabaseConnection openConnection() {
        String databaseName = this.database.b().getDatabaseName();
        // A null name from database.b() falls back to ":memory:" before database.a is asked for
        // the connection.
        if (databaseName == null) {
            databaseName = ":memory:";
        }
        return new DatabaseConnection(this.database.a(databaseName));
    }

    @Override
    public void close() {
        this.database.b().close();
    }

    public final RoomDatabaseHandle getDatabase() {
        return this.database;
    }

    @Override
    public Object withConnection(boolean z, BiValueCallback block, Continuation continuation) {
        DatabaseConnection databaseConnectionOpenConnection = openConnection();
        return block.invoke(databaseConnectionOpenConnection, continuation);
    }
}
