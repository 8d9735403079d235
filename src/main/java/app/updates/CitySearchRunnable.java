/*
 * Runs one city search by submitting an HTTP search and a local top-city search to the shared
 * executor, then merging their results. Local matches come first, and a web result is appended
 * only when no entry already in the merged list has the same name and country. The merged list is
 * posted to the main thread, where the callback is read from a weak reference, so a listener that
 * has been garbage-collected gets nothing. run blocks its own thread while it waits on both
 * futures.
 */
package app.updates;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import model.CityItem;
import executors.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CitySearchRunnable implements Runnable {

    public final String keyword;
    public final WeakReference<WeatherRepository.CitySearch.Callback> listenerRef;

    public CitySearchRunnable(String keyword, WeakReference<WeatherRepository.CitySearch.Callback> listenerRef) {

        this.keyword = keyword;
        this.listenerRef = listenerRef;
    }

    @Override
    public void run() {

        ArrayList<CityItem> results = new ArrayList<>();
        TaskExecutors taskRunner = WeatherDataApi.taskRunner;
        // Both tasks are submitted before either get() is called, so they run at the same time on
        // the shared pool instead of one after the other.
        Future<ArrayList<CityItem>> futureHttp = taskRunner.executor.submit(new HttpCitySearchTask(this.keyword));
        Future<ArrayList<CityItem>> futureLocal = taskRunner.executor.submit(new LocalCitySearchTask(this.keyword));

        try {
            // If the wait is interrupted, the error is only logged and the local part is left out.
            // If the task itself threw, the exception becomes an IllegalStateException, which ends
            // run before anything is posted.
            ArrayList<CityItem> localResults = futureLocal.get();
            if (null != localResults) {
                results.addAll(localResults);
            }
        } catch (InterruptedException e) {
            Log.e("WeatherDataModule", "searchCityByKeyword.topResults.get: ", e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }

        try {
            ArrayList<CityItem> httpResults = futureHttp.get();
            if (null != httpResults) {
                // Each web item is checked against the growing merged list, so duplicates within
                // the web results themselves are also dropped, not just those already found
                // locally.
                for (int h = 0; h < httpResults.size(); h++) {
                    CityItem httpResultItem = httpResults.get(h);
                    boolean containsResultItem = false;
                    for (int j = 0; j < results.size(); j++) {
                        CityItem localResultItem = results.get(j);
                        // For example, web items Paris/France and Paris/United States checked
                        // against a local Paris/France keep only Paris/United States.
                        if (httpResultItem.name.equals(localResultItem.name) && httpResultItem.country.equals(localResultItem.country)) {
                            containsResultItem = true;
                            break;
                        }
                    }
                    if (!containsResultItem) {
                        results.add(httpResultItem);
                    }
                }
            }
        } catch (InterruptedException e) {
            Log.e("WeatherDataModule", "searchCityByKeyword.httpResults.get: ", e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }

        (new Handler(Looper.getMainLooper())).post(new Runnable() {

            @Override
            public void run() {

                // The listener receives the keyword together with the list, which lets it match
                // the results to the query that produced them.
                WeatherRepository.CitySearch.Callback listener = listenerRef.get();
                if (null != listener) {
                    listener.onResult(keyword, results);
                }

            }
        });
    }
}
