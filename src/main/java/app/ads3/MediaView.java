/*
 * A FrameLayout that holds media content and an image scale type, and passes each new value on to
 * an optional listener. Each setter sets its flag, stores the value, and calls the matching
 * listener only if one is already attached. A listener attached later gets no call for earlier
 * values, but the stored field and flag still hold them.
 */
package app.ads3;

import citymap.DelegatingCallback;

import api.connection.ScaleTypeListener;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {

    public MediaContent mediaContent;
    public DelegatingCallback mediaListener;
    public ScaleTypeListener scaleTypeListener;
    public ImageView.ScaleType scaleType;
    /**
     * Both flags become true on the first setter call, even for a null value, and nothing here
     * clears them.
     */
    public boolean scaleTypeFlag;
    public boolean mediaContentFlag;


    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleTypeFlag = true;
        this.scaleType = scaleType;
        if (scaleTypeListener != null)
            scaleTypeListener.setScaleType(scaleType);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContentFlag = true;
        this.mediaContent = mediaContent;
        if (mediaListener != null)
            mediaListener.setMediaContent(mediaContent);
    }

    public MediaView(Context context) {
        super(context);
    }
}
