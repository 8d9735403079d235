package snow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The plain view that snow backdrops draw on. */
public class SnowBackdropView extends View {

    public SnowBackdropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
