/*
 * Gives typed access to activity_notification_widget_base: its ConstraintLayout root and a title
 * include bound through LayoutPagerTitleBaseBinding. bind makes one lookup, wraps the result in
 * the nested binding and reuses the root for activityRoot. inflate builds the tree first and then
 * calls bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_notification_widget_base.
 */
public final class ActivityNotificationWidgetBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  /**
   * Same nested binding type as the title_view fields in the other bindings, but found under the
   * ID notification_widget_title_view, so the include in the layout must carry this ID.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding notificationWidgetTitleView;

  private ActivityNotificationWidgetBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull LayoutPagerTitleBaseBinding notificationWidgetTitleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.notificationWidgetTitleView = notificationWidgetTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the parent only lends layout params. addView below attaches the view
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_widget_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID checked here, so it is the one the exception below can name.
      id = R.id.notification_widget_title_view;
      View notificationWidgetTitleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWidgetTitleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_notificationWidgetTitleView = LayoutPagerTitleBaseBinding.bind(notificationWidgetTitleView);

      // The root is passed twice, as rootView and activityRoot; a root that is not a
      // ConstraintLayout fails the cast.
      return new ActivityNotificationWidgetBaseBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, binding_notificationWidgetTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
