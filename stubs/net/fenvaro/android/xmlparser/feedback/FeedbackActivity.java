package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the vendor SDK's feedback form, not the real SDK: its server can't be had, so the
 * feedback is handed to an app of the user's choice as plain text instead.
 */
public final class FeedbackActivity {
    private FeedbackActivity() {
    }

    /** Opens the chooser for a feedback message about this app; type tags the message. */
    public static void intentToFeedback(Context context, int type) {
        CharSequence app = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, app + " feedback (" + type + ")");
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
