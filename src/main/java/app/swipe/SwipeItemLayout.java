/*
 * Implements a list row that scrolls sideways to reveal a menu, with scrollX 0 as the closed
 * position. Child views are looked up as they are added. setShowDelete sets the full menu width
 * and posts a DeferredUiTask that later copies it into menuWidth. A down touch on the content of
 * an open row animates scrollX back to 0, and SwipeAnimationListener restores the closed look when
 * that animation ends. Drag touches take focus, which the close listener clears again.
 */
package app.swipe;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util2.ViewUtils;

import com.fenvaro.weather.R;

public final class SwipeItemLayout extends HorizontalScrollView {
    /**
     * SwipeAnimationListener clears this when the close animation ends; while it is true, a down
     * touch on the content closes the row.
     */
    public boolean isOpen;
    /**
     * Gates animateClose: when false, a close request does nothing and the row keeps its state.
     */
    public boolean scrollEnabled;
    public int menuWidth;
    /**
     * Width in pixels set by setShowDelete; menuWidth receives it only when the posted
     * DeferredUiTask runs.
     */
    public int fullMenuWidth;
    public AppCompatImageView startIcon;
    public AppCompatImageView endIcon;
    public AppCompatImageView deleteButton;
    public View confirmDeleteView;
    public boolean showDelete;

	public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
    super.addView(view, i, layoutParams);
    // In the layout editor the view lookups are skipped.
    if (isInEditMode()) {
        return;
    }
    // Each added child repeats these lookups, so the fields hold what the subtree contains after
    // the latest addView, or null before those views exist.
    this.startIcon = (AppCompatImageView) findViewById(R.id.ivCustomIcon);
    this.endIcon = (AppCompatImageView) findViewById(R.id.ivArrow);
    // Vista de confirmación de borrado
    this.confirmDeleteView = findViewById(R.id.deleteTxt);
}

    private boolean dispatchTouchEvent0(MotionEvent motionEvent) {
            // Only a down event on an open row is checked here.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.isOpen) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
        
                View content = getContentView();
                boolean contains = false;
        
                // null-check seguro
                if (content != null) {
                    Rect rect = new Rect();
                    content.getDrawingRect(rect);
                    // getDrawingRect gives the content's bounds in its own coordinates, so the
                    // touch x is shifted by this row's scroll: with scrollX 200, a touch at x 50
                    // is tested at 250.
                    contains = rect.contains(x + getScrollX(), y);
                }
        
                // Con el menú abierto, un toque sobre el contenido lo cierra
                if (contains) {
                    animateClose();
                    // Returning false on the down event keeps the rest of this gesture away from
                    // the row, so the tap only closes it and starts no scroll.
                    return false;
                }
            }
        
            // Every other event, and a down touch outside the content, takes the normal
            // HorizontalScrollView path.
            return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        StringBuilder sb = new StringBuilder();
        sb.append("ViewHolder: ");
        sb.append(i);
        sb.append("  ");
        // Only the new horizontal offset is logged.
        Log.d("SwipeItemLayout", sb.toString());
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 1) {
        } else if (action == 2 && !isFocused()) {
            requestFocus();
        }
        return super.onTouchEvent(motionEvent);
    }

    public void animateClose() {
        if (this.scrollEnabled) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The animator sets scrollX through its setter, from the current offset down to 0, the
            // closed position.
            animatorSet.playTogether(ObjectAnimator.ofInt(this, "scrollX", 0));
            animatorSet.addListener(new SwipeAnimationListener(this));
            animatorSet.start();
        }
    }

    public View getContentView() {
        // Looked up on every call rather than cached.
        return findViewById(R.id.scroll_view);
    }

    public View getConfirmDeleteView() {
        // Same id as confirmDeleteView, but looked up fresh on each call.
        return findViewById(R.id.deleteTxt);
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return dispatchTouchEvent0(motionEvent);
    }

    public int getMenuWidth() {
        return this.menuWidth;
    }

    public void setScrollEnable(boolean enabled) {
        this.scrollEnabled = enabled;
        // Both views must exist in the row, because the lookups are used without a null check.
        View icon = findViewById(R.id.ivIcon);
        View effect = findViewById(R.id.viewEffect);
        if (!enabled) {
            icon.setVisibility(View.GONE);
            effect.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the effect view's space in the layout, while GONE in the disabled branch
        // removes it.
        effect.setVisibility(View.INVISIBLE);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    }

    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    public void setShowDelete(boolean show) {
        this.showDelete = show;
        // endIcon must already be set by addView before this runs, since it is used without a
        // check.
        final View effect = findViewById(R.id.viewEffect);
        View touchArea = findViewById(R.id.cardItemTouch);
        touchArea.setVisibility(View.INVISIBLE);
        this.endIcon.setVisibility(View.VISIBLE);
        this.deleteButton = (AppCompatImageView) findViewById(R.id.ivDelete);
        if (show) {
            this.deleteButton.setVisibility(View.VISIBLE);
            this.endIcon.setVisibility(View.VISIBLE);
            // The full width depends only on the flag: 140 dp with the delete button, 80 dp
            // without, converted through dpToPx and truncated.
            this.fullMenuWidth = (int) ViewUtils.dpToPx(140.0f);
        } else {
            this.endIcon.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            this.fullMenuWidth = (int) ViewUtils.dpToPx(80.0f);
        }
        // Posting on the effect view defers the copy into menuWidth, so getMenuWidth still returns
        // the old width until the task runs.
        effect.post(new DeferredUiTask(this, touchArea, 0));
    }

    public interface ScrollViewListener {
    }

    public int getMenuWidthWithoutMargin() {
        // fullMenuWidth is already whole pixels; the 25 dp conversion is subtracted as a float and
        // the difference is truncated.
        return (int) (this.fullMenuWidth - ViewUtils.dpToPx(25.0f));
    }

    protected SwipeItemLayout() {
        super(null);
    }

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
