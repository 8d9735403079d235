/*
 * Wraps a ComponentActivity as a no-argument function that calls its reportFullyDrawn on each
 * invoke and returns null.
 */
package activity.support;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ReportFullyDrawnAction implements Function0 {
    public final ComponentActivity activity;

    public ReportFullyDrawnAction(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        componentActivity.reportFullyDrawn();
        return null;
    }
}
