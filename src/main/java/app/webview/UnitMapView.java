/*
 * Typhoon web view that hides elements of class unitmap-adsarea and unitmap-header on every draw
 * pass, after the normal drawing.
 */
package app.webview;

import android.content.Context;
import android.graphics.Canvas;

public final class UnitMapView extends BaseTyphoonView {

    public UnitMapView(final Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 広告エリアを非表示
        hideElementsByClass("unitmap-adsarea");
        // ヘッダーを非表示
        hideElementsByClass("unitmap-header");
    }
}
