/*
 * Holds the suspended state of a collectAppOpen call: a label, a result and resultFlags. When
 * resumed, invokeSuspend stores the delivered value, sets the sign bit of resultFlags and calls
 * collectAppOpen again with 0 and this object.
 */
package admob.value;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.fenvaro.promotion.ads.admob.AdmobAdValueCollect",
        f = "AdmobAdValueCollect.kt",
        l = {339},
        m = "collectAppOpen",
        v = 1
)
public final class CollectAppOpenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public CollectAppOpenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps any other bits already in
        // resultFlags.
        this.resultFlags |= Integer.MIN_VALUE;
        AdmobAdValueCollect instance = AdmobAdValueCollect.INSTANCE;
        return AdmobAdValueCollect.collectAppOpen(0, this);
    }
}
