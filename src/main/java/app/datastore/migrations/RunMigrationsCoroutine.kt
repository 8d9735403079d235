package app.datastore.migrations

// Passes the data through every migration that asks to run and records a cleanup step for each one that ran.
class RunMigrationsCoroutine(
    val migrations: List<DataMigration<Any?>>,
    val migratedList: ArrayList<suspend () -> Unit>
) : suspend (Any?) -> Any? {

    class MigrationCleanup(val cleanupState: DataMigration<*>) : suspend () -> Unit {
        override suspend operator fun invoke() {
            cleanupState.c()
        }
    }

    override suspend operator fun invoke(initialData: Any?): Any? {
        var currentData = initialData
        for (migration in migrations) {
            // Each migration sees the output of the previous one that ran, in list order.
            val prevData = currentData
            // The cleanup is recorded before e runs, so a migration whose e throws still has its
            // cleanup in migratedList.
            if (migration.d(prevData)) {
                migratedList.add(MigrationCleanup(migration))
                currentData = migration.e(prevData)
            } else {
                currentData = prevData
            }
        }
        return currentData
    }
}
