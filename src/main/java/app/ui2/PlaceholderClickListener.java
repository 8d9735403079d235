package app.ui2;

import android.view.View;

/**
 * Setting this listener makes a view clickable, so it takes taps itself while type is ignored.
 */
public final class PlaceholderClickListener implements View.OnClickListener {
	public final int type;

	public PlaceholderClickListener(int type) {
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		// The click is consumed without any further action
	}
}
