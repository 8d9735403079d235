/*
 * Continuation frame for a suspending call on SettingsCacheImpl. On resumption it stores the
 * result and re-enters e with this frame.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCacheImpl", f = "SettingsCache.kt", l = 98, m = "updateConfigs")
public final class UpdateConfigsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsCacheImpl this$0;

    public UpdateConfigsContinuation(SettingsCacheImpl settingsCacheImpl, ContinuationImpl completion) {
        super(completion);
        this.this$0 = settingsCacheImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells e it is being resumed with this frame rather than
        // called fresh. The null settings argument is passed only on this re-entry.
        this.label |= 0x80000000;
        return this.this$0.e((SettingsData) null, this);
    }
}
