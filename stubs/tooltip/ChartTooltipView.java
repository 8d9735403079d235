package tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

/**
 * Stand-in for the renamed chart library's tooltip (library not served): a card, built from a
 * layout, that the chart places over one of its points and shows or hides with animators.
 */
public class ChartTooltipView extends CardView {
    public enum CardAnimationDirection { BOTTOM_TOP, TOP_BOTTOM }

    public CardAnimationDirection animationDirection = CardAnimationDirection.BOTTOM_TOP;
    public int cardWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int cardHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public TextView textView;
    public AppCompatImageView iconView;
    public String lastText = "";
    public float lastRotation;
    private boolean on;

    public ChartTooltipView(Context context, int layoutId) {
        this(context, layoutId, 0);
    }

    /** textId names the text view in the layout; 0 takes the layout's first TextView. */
    public ChartTooltipView(Context context, int layoutId, int textId) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(content);
        textView = textId != 0 ? (TextView) content.findViewById(textId) : find(content, TextView.class);
        iconView = find(content, AppCompatImageView.class);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** With an image view: iconMode shows an icon beside the text, else the image turns by a rotation. */
    public ChartTooltipView(Context context, int layoutId, int textId, int imageId, boolean iconMode) {
        this(context, layoutId, textId);
        View image = findViewById(imageId);
        if (image instanceof AppCompatImageView) iconView = (AppCompatImageView) image;
        this.iconMode = iconMode;
    }

    public boolean iconMode = true;

    // The older screens' settings.

    public void setVerticalAlignment(CardAnimationDirection direction) {
        animationDirection = direction;
    }

    public void setDimensions(int width, int height) {
        cardWidth = width;
        cardHeight = height;
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        return createShowAnimator(values);
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        return hideAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
    }

    /** Over a point, a text with an icon (iconMode) or with a rotation of the image. */
    public void prepare(Rect rect, String text, int iconOrRotation) {
        if (iconMode) setIconContent(rect, text, iconOrRotation);
        else setTextContent(rect, text, iconOrRotation);
    }

    public void prepare(Rect rect, float value) {
        setValueContent(rect, value);
    }

    /** Over a point, a text; the value is already in it. */
    public void prepare(Rect rect, String text, float value) {
        prepare(rect);
        setText(text);
    }

    public ObjectAnimator createShowAnimator(PropertyValuesHolder... values) {
        return showAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setText(String text) {
        if (textView != null) textView.setText(text);
        lastText = text;
    }

    /** Sets the card's place in the chart: centred over the point, above it or below it. */
    public void prepare(Rect rect) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        params.leftMargin = rect.centerX() - Math.max(cardWidth, 0) / 2;
        params.topMargin = animationDirection == CardAnimationDirection.BOTTOM_TOP
                ? rect.top - Math.max(cardHeight, 0) : rect.bottom;
        setLayoutParams(params);
    }

    public void setIconContent(Rect rect, String text, int iconResId) {
        prepare(rect);
        setText(text);
        if (iconView != null) iconView.setImageResource(iconResId);
    }

    public void setTextContent(Rect rect, String text, double rotation) {
        prepare(rect);
        setText(text);
        lastRotation = (float) rotation;
        if (iconView != null) iconView.setRotation(lastRotation);
    }

    public void setValueContent(Rect rect, float value) {
        prepare(rect);
        setText(String.valueOf((int) value));
    }
}
