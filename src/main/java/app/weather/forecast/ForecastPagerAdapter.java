/*
 * Pages a list of WeatherIndexPresenter objects in a ViewPager, using each presenter's rootView as
 * the page object. instantiateItem first detaches the root view from any earlier parent, since a
 * view can have only one parent. destroyItem frees the presenter's ads and callback and removes
 * the view. getItemPosition reports a page as unchanged only while its view is still in the list,
 * so after the list changes, notifyDataSetChanged drops pages that are no longer present.
 */
package app.weather.forecast;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import app.weather3.WeatherIndexPresenter;

import java.util.ArrayList;

public final class ForecastPagerAdapter extends PagerAdapter {
  public final ArrayList views = new ArrayList();

  @Override
  public final void destroyItem( ViewGroup container, int position,  Object object) {
    try {
      // The position is checked against the current list because the pager may destroy a page
      // after the list has shrunk; the view is removed in either case.
      if (position < views.size() && position >= 0) {
        WeatherIndexPresenter page = this.getPageAt(position);
        if (page != null) {
          page.destroyAds();
          page.releaseCallback();
        }
      }

      container.removeView((View)object);
    } catch (Exception e) {
      // Any Exception from the cleanup is printed and not rethrown to the pager.
      e.printStackTrace();
    }

  }

  @Override
  public final int getCount() {
    return this.views.size();
  }

  // -1 is POSITION_UNCHANGED, -2 is POSITION_NONE
  @Override
  public final int getItemPosition( Object object) {
    for (Object page : this.views) {
      if (((WeatherIndexPresenter) page).rootView == object) return -1;
    }
    return -2;
  }

  public final WeatherIndexPresenter getPageAt(int index) {
    return index >= 0 && index < this.views.size() ? (WeatherIndexPresenter)this.views.get(index) : null;
  }

  @Override
  public final Object instantiateItem( ViewGroup container, int position) {
    // The position comes from the pager and must be below getCount().
    WeatherIndexPresenter fragment = (WeatherIndexPresenter) views.get(position);
    View view = fragment.rootView;

    ViewParent parent = view.getParent();
    if (parent != null) {
      ((ViewGroup) parent).removeView(view);
    }

    container.addView(view);
    return view;
  }

  @Override
  public final boolean isViewFromObject( View view,  Object object) {
    return view == object;
  }

  @Override
  public final void setPrimaryItem( ViewGroup container, int position,  Object object) {
  }
}
