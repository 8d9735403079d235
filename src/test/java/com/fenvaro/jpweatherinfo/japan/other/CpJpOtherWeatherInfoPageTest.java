/*
 * Builds a CpJpOtherWeatherInfoPage and calls its WebView client's callbacks directly, expecting
 * the loading spinner to be visible after onPageStarted and gone after onPageFinished.
 */
package com.fenvaro.jpweatherinfo.japan.other;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpJpOtherWeatherInfoPageTest {

    @Test
    public void theSpinnerGoesOnceThePageHasLoaded() {
        CpJpOtherWeatherInfoPage page = new CpJpOtherWeatherInfoPage(RuntimeEnvironment.getApplication(), null);
        String url = "https://www.jma.go.jp/bosai/forecast/";
        // The client the page installed on its WebView, so these calls run the page's own handlers
        // without loading anything.
        WebViewClient client = page.webView.getWebViewClient();

        client.onPageStarted(page.webView, url, null);
        assertEquals(View.VISIBLE, page.binding.loadingProgress.getVisibility());
        client.onPageFinished(page.webView, url);
        assertEquals(View.GONE, page.binding.loadingProgress.getVisibility());
    }
}
