package activity.support;

import androidx.activity.ComponentActivity;

/**
 * Reports the activity as fully drawn when invoked, returning null because there is no result.
 */
public final class ReportFullyDrawnAction implements c9.a_2 {
    public final ComponentActivity activity;

    public ReportFullyDrawnAction(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        int i = ComponentActivity.X;
        componentActivity.reportFullyDrawn();
        return null;
    }
}
