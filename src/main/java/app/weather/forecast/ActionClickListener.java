/*
 * Handles a click in one of two ways, chosen by the int passed in. Kind 0 treats the holder as an
 * hourly row and the data as a ForecastSnapshot, and opens the sunrise/sunset dialog. Any other
 * kind treats the holder as a news row and the data as a NewsItem, and opens its url with a VIEW
 * intent. The news path first targets one named browser activity. If starting that throws, it
 * retries with a generic browsable VIEW intent so the system can pick a handler.
 */
package app.weather.forecast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.dialog.SunriseSunsetDialogFragment;
import app.weather.ui.NewsAdapter;

import app.news.NewsItem;

import app.snapshot.ForecastSnapshot;

import java.lang.ref.WeakReference;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    public ActionClickListener(RecyclerView.ViewHolder holder, Object data, int i) {
        this.kind = i;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HourlyAdapter.HourViewHolder viewHolder = (HourlyAdapter.HourViewHolder) holder;
                HourlyAdapter adapter = viewHolder.adapter;
                // The dialog gets the adapter's context only through a weak reference, so holding
                // the dialog reference does not keep that context reachable.
                WeakReference contextRef = new WeakReference(adapter.context);
                ForecastSnapshot snapshot = (ForecastSnapshot) data;
                SunriseSunsetDialogFragment.showDialog(contextRef, snapshot.cityData, snapshot.dailyData);
                return;
            default:
                NewsItem newsItem = (NewsItem) data;
                View rootView = ((NewsAdapter.NewsViewHolder) holder).itemView;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(newsItem.url);
                    intent.setData(uri);
                    // An explicit component fails with an exception when that activity is not
                    // installed, and control then moves to the catch block below.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    rootView.getContext().startActivity(intent);
                } catch (Exception e) {
                    // The fallback has no handler of its own, so an exception here, such as no app
                    // accepting the url, reaches the caller of onClick.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Uri uri = Uri.parse(newsItem.url);
                    intent.setData(uri);
                    rootView.getContext().startActivity(intent);
                }
        }
    }
}
