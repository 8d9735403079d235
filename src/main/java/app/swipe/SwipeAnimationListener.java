/*
 * Returns a SwipeItemLayout to its closed look when the close animation started by animateClose
 * ends. The row is marked closed, loses focus, shows its start icon and hides the delete
 * confirmation. Only the end callback does work; start, repeat and cancel are empty.
 */
package app.swipe;

import android.animation.Animator;
import android.view.View;

public final class SwipeAnimationListener implements Animator.AnimatorListener {
    public final SwipeItemLayout layout;

    public SwipeAnimationListener(SwipeItemLayout swipeItemLayout) {
        this.layout = swipeItemLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        layout.isOpen = false;
        layout.clearFocus();
        layout.startIcon.setVisibility(View.VISIBLE);
        layout.confirmDeleteView.setVisibility(View.GONE);
        // With delete enabled the end icon comes back and the delete button turns INVISIBLE, so it
        // keeps its space in the row.
        if (layout.showDelete) {
            layout.endIcon.setVisibility(View.VISIBLE);
            View view = layout.deleteButton;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
