/*
 * Sets the sample MIME type on a media-metrics track change event builder.
 */
package app.ui2;

import android.media.metrics.TrackChangeEvent;

public final class TrackEventHelper {
	public static void applySampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
		builder.setSampleMimeType(mimeType);
	}
}
