/*
 * Implements d_2 by calling the delegate's f.d with the given container inside an Android trace
 * section named sectionName. The finally block ends the section even when that call throws, so
 * begin and end stay paired.
 */
package app.trace;

import android.os.Trace;

import i6.a_2;
import i6.d_2;
import i6.v_2;

public final class TraceSectionInterceptor implements d_2 {
    public final a_2 delegate;

    public final String sectionName;

    public TraceSectionInterceptor(String sectionName, a_2 delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override // i6.d_2
    public final Object d(v_2 container) {
        String str = this.sectionName;
        a_2 component = this.delegate;
        try {
            Trace.beginSection(str);
            return component.f.d(container);
        } finally {
            Trace.endSection();
        }
    }
}
