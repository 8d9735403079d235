/*
 * Marks each WebView console message as handled, so the default console logging is skipped.
 */
package weather.holder;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class QuietWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
