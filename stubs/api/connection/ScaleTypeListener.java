package api.connection;

import android.widget.ImageView;

/**
 * Stand-in for the ads SDK's media-view scale-type callback (ads are not served): the native ad view
 * that would hand one in is never made, so nothing implements it.
 */
public interface ScaleTypeListener {
    void setScaleType(ImageView.ScaleType scaleType);
}
