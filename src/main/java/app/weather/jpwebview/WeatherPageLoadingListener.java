/*
 * Hides the page's loading progress indicator once the web view reports a successful load, acting
 * as its IOnResult callback.
 */
package app.weather.jpwebview;

import android.view.View;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import webbase.BaseJpWebView;

/** 隐藏 Loading 组件 */
public final class WeatherPageLoadingListener implements BaseJpWebView.IOnResult {
  public final CpJpOtherWeatherInfoPage page;

  public WeatherPageLoadingListener(CpJpOtherWeatherInfoPage page) {
    this.page = page;
  }

  @Override
  public void onSuccess() {
    page.binding.loadingProgress.setVisibility(View.GONE);
  }
}
