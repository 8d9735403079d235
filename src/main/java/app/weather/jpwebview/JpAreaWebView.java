/*
 * Shows the area weather page and trims it on every draw by hiding or removing elements by class
 * name, widening the area dropdown when the inherited wideLayout flag is set; Back steps through
 * page history while there is any.
 */
package app.weather.jpwebview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;

import webbase.BaseJpWebView;

/** 区域 WebView. */
public final class JpAreaWebView extends BaseJpWebView {

  public JpAreaWebView(Context context) {
    super(context);
  }

  /** 隐藏部分 div 元素. */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    hideElementsByClass("unitmap-adsarea");
    removeElementsByClass("area-toggle");
    if (wideLayout) {
      // 放宽区域下拉框的最大宽度
      loadUrl(
              "javascript:(function(){ console.log('setTitleDropDownFullWidth');"
                      + "document.getElementsByClassName('area-dropdown')[0].style.maxWidth='700px';})();");
    }
    removeElementsByClass("ad-sp");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
      goBack();
      return true;
    }

    // Other keys, and Back with no history, return false so the system handles them.
    return false;
  }
}
