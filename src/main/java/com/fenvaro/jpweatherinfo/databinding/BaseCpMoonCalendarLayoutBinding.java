/*
 * Binds the calendar panel's views: the close image, month and year labels, the weekday list and
 * the date pager. bind is called directly by BaseCpActivityMoonPhaseBinding.bind on the view found
 * at div_calendar, as well as through inflate here. Because bind casts its argument to
 * LinearLayout, the view under that id must be a LinearLayout whose descendants carry all five
 * ids.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_moon_calendar_layout. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpMoonCalendarLayoutBinding implements ViewBinding {
  /**
   * This is the view under div_calendar when the binding comes from the moon phase screen's bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateYear;

  @NonNull
  public final RecyclerView rvWeekList;

  /**
   * A ViewPager2 holding the date pages. Only the view is stored here; its adapter is supplied
   * elsewhere.
   */
  @NonNull
  public final ViewPager2 viewpageDateSelect;

  private BaseCpMoonCalendarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvDateMonth, @NonNull TextView tvDateYear, @NonNull RecyclerView rvWeekList, @NonNull ViewPager2 viewpageDateSelect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDateMonth = tvDateMonth;
    this.tvDateYear = tvDateYear;
    this.rvWeekList = rvWeekList;
    this.viewpageDateSelect = viewpageDateSelect;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpMoonCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpMoonCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the panel root itself for bind. Attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_cp_moon_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpMoonCalendarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is iv_close, tv_date_month, tv_date_year, rv_week_list, viewpage_date_select. For
    // example, if both year label and pager are absent, the message names tv_date_year.
    missingId: {
      id = R.id.iv_close;
      // Null when the id is not among the root's descendants. A different view class under the id
      // throws ClassCastException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_date_month;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_year;
      TextView tvDateYear = ViewBindings.findChildViewById(rootView, id);
      if (tvDateYear == null) {
        break missingId;
      }

      id = R.id.rv_week_list;
      RecyclerView rvWeekList = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekList == null) {
        break missingId;
      }

      id = R.id.viewpage_date_select;
      ViewPager2 viewpageDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewpageDateSelect == null) {
        break missingId;
      }

      // All five lookups passed. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new BaseCpMoonCalendarLayoutBinding((LinearLayout) rootView, ivClose, tvDateMonth, tvDateYear, rvWeekList, viewpageDateSelect);
    }
    // The message uses package:id/entry, for example package:id/rv_week_list, from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
