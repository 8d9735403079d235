/*
 * Serves several callback interfaces with one class, each method casting target to the type its
 * callback expects. An instance is therefore usable only for the interface that matches the object
 * it was built with. onLoadMore starts a news page load and guards against overlapping loads.
 */
package app.ui2;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.news.NewsItem;
import news.NewsViewModel;

import java.util.ArrayList;

public final class MsnNewsLoadMoreListener implements
		OnLoadMoreListener, ActivitySwitchDatasourceDetailBase.RefreshCallback,
		g4.b_2.a_2, m6.a_2 {
	public final Object target;

	public MsnNewsLoadMoreListener(Object target) {
		this.target = target;
	}

	/**
	 * Turns the refresh into a click on the wwo layout, so that view's click handler does the
	 * work.
	 */
	@Override
	public void onRefresh() {
		((DailyDetailFragment) target).binding.wwoLayout.callOnClick();
	}

	@Override
	public void c(Bundle bundle) {
		((k6.b_2) target).a.c(bundle);
	}

	@Override
	public Object execute() {
		return ((f4.d_2) target).c();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		ActivityMsnNewsBase base = (ActivityMsnNewsBase) target;
		// isLoadingMore is set here and cleared by NewsStatusObserver when status 2 arrives, so a
		// second pull meanwhile does nothing.
		if (!base.isLoadingMore) {
			base.isLoadingMore = true;
			NewsViewModel viewModel = base.dataHelper;
			MutableLiveData<Integer> loadStatus = viewModel.loadStatus;
			// A null status counts as 0; a status of 1, the value set just below, skips the load.
			if ((loadStatus.getValue() != null ? loadStatus.getValue().intValue() : 0) != 1) {
				// A pending refresh is removed before the load starts, so it cannot run while the
				// load is underway.
				viewModel.handler.removeCallbacks(viewModel.refreshRunnable);
				loadStatus.setValue(1);
				ArrayList<NewsItem> list = viewModel.newsList.getValue();
				viewModel.loadMore(list);
			}
		}
	}
}
