package app.local;

/** Stand-in for the SQLite-backed Firebase store whose row readers read its schema version. */
public final class LocalDatabase {
	public static int schemaVersion = 1;

	private LocalDatabase() {
	}
}
