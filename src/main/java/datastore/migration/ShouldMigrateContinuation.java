/*
 * Holds the suspension state of one call to the migration's d method, so that d can carry on after
 * it suspends.
 */
package datastore.migration;

import datastore.migration.b_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.migrations.SharedPreferencesMigration", f = "SharedPreferencesMigration.android.kt", l = 151, m = "shouldMigrate")
public final class ShouldMigrateContinuation extends ContinuationImpl {
    public Object data;
    public b_2 self;
    public final b_2<Object> migration;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Setting the sign bit of state tells d that it is being resumed with this continuation,
        // so it reuses this object and reads the resumed value from data.
        this.state |= Integer.MIN_VALUE;
        return this.migration.d(null, this);
    }

    public ShouldMigrateContinuation(b_2 migration, ContinuationImpl completion) {
        super(completion);
        this.migration = migration;
    }
}
