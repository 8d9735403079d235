package news;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.news.NewsItem;

import java.util.ArrayList;

/**
 * The news list of the news screen and the state of its loading: 0 idle, 1 loading, 2 loaded,
 * 3 failed. One instance lives in the application, so the list outlives the screen.
 */
public final class NewsViewModel {
    public final MutableLiveData<ArrayList<NewsItem>> newsList = new MutableLiveData<>(new ArrayList<>());
    /** The list the screen shows; the same data as newsList. */
    public final MutableLiveData<ArrayList<NewsItem>> weatherAndNews = newsList;
    public final MutableLiveData<Integer> loadStatus = new MutableLiveData<>(0);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the list again; a load-more cancels it before it starts its own load. */
    public final Runnable refreshRunnable = () -> newsList.setValue(newsList.getValue());

    /** Ends a load-more: the stories held are shown again and the load reports done. */
    public void loadMore(ArrayList<NewsItem> list) {
        newsList.setValue(list != null ? list : new ArrayList<>());
        loadStatus.setValue(2);
    }
}
