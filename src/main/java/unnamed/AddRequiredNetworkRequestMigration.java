package unnamed;

public final class AddRequiredNetworkRequestMigration extends hr3 {
    public AddRequiredNetworkRequestMigration() {
        // Moves the schema from version 20 to 21.
        super(20, 21);
    }

    @Override
    public void a(zk5 db) {
        db.getClass();
        // NOT NULL needs the DEFAULT so existing rows receive a value.
        yk5.a(db, "ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
