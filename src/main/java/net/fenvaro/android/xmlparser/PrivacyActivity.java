/*
 * Shows a web page in a WebView that fills the activity; startActivity writes the URL under
 * "privacy_url" and onCreate reads it back under the same key.
 */
package net.fenvaro.android.xmlparser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy page given under "privacy_url".
 */
public class PrivacyActivity extends AppCompatActivity {
    public static final int DEFAULT_STYLE = 0;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("privacy_url", url);
        // Outside an activity there is no task to start into, so the new activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("privacy_url");
        // With no URL the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
