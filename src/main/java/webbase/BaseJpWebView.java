package webbase;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.webkit.WebView;

/**
 * A web view for the JMA pages: it runs JavaScript, tidies page elements by class name, reports a
 * finished load to its result listener and opens links that leave the pages in the browser.
 */
public class BaseJpWebView extends WebView {
    /** Told when a page has loaded without error. */
    public interface IOnResult {
        void onSuccess();
    }

    public IOnResult onResult;
    /** True on wide screens (tablets, landscape), where page widgets may use the full width. */
    public boolean wideLayout;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseJpWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        Configuration configuration = context.getResources().getConfiguration();
        wideLayout = configuration.screenWidthDp >= 600;
    }

    public IOnResult getIOnResult() {
        return onResult;
    }

    public void setIOnResult(IOnResult onResult) {
        this.onResult = onResult;
    }

    /** Hides every element of the class, keeping its place in the page flow. */
    public void hideElementsByClass(String className) {
        loadUrl("javascript:(function(){var e=document.getElementsByClassName('" + className
                + "');for(var i=0;i<e.length;i++){e[i].style.display='none';}})();");
    }

    /** Takes every element of the class out of the page. */
    public void removeElementsByClass(String className) {
        loadUrl("javascript:(function(){var e=document.getElementsByClassName('" + className
                + "');while(e.length>0){e[0].parentNode.removeChild(e[0]);}})();");
    }

    public void openExternalUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app opens the link, so the page stays as it is.
        }
    }
}
