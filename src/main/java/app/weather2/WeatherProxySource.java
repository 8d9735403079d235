/*
 * Fans one location request out to three forecast providers, keyed 2, 3 and 4, and collects their
 * answers into a SparseArray by provider id. readFromCache and readFromCacheOrHttp submit one task
 * per provider to the shared executor in WeatherDataApi, then wait on the futures in key order. A
 * task that throws is logged and left out, and an interruption stops collection and returns what
 * was gathered so far. isAccepted demands an accepted entry for every provider, so a single failed
 * or missing provider rejects the whole map.
 */
package app.weather2;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.updates.WeatherDataApi;
import common.ResultPair;
import datasource.DataSource;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import model.SourceResult;

public final class WeatherProxySource extends DataSource<SparseArray<SourceResult>> {
    public static final int DEFAULT_TYPE = 0;
    /**
     * SparseArray iterates in ascending key order, so tasks, fillMap and acceptance checks all run
     * in the order 2, 3, 4.
     */
    public final SparseArray<DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> sources;

    public WeatherProxySource() {
        SparseArray<DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> sourceMap = new SparseArray<>();
        this.sources = sourceMap;
        // These ids match the type values WeatherFallbackSource excludes from its own list.
        sourceMap.put(2, new AccuForecastLoader());
        sourceMap.put(3, new WeatherBitForecastSource());
        sourceMap.put(4, new OpenWeatherCache());
    }

    @Override
    public final boolean isAvailable(LocationInfo locationInfo) {
        // Returns true as soon as any one provider reports availability.
        for (int i = 0; i < this.sources.size(); i++) {
            if (this.sources.valueAt(i).isAvailable(locationInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SparseArray<SourceResult> readFromCache(LocationInfo locationInfo) {
        ArrayList arrayList = new ArrayList();
        // Each source is read on the shared executor; results are keyed by source id
        for (int i = 0; i < this.sources.size(); i++) {
            ReadFromCacheTask task = new ReadFromCacheTask(locationInfo, this.sources.keyAt(i), this.sources.valueAt(i));
            // All tasks are submitted before any get, so providers can run in parallel if the
            // executor allows it.
            arrayList.add(WeatherDataApi.taskRunner.executor.submit(task));
        }
        SparseArray<SourceResult> sparseArray = new SparseArray<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            try {
                // get blocks in submission order; a slow provider delays collecting the later
                // ones, which may already be finished.
                SourceResult result = (SourceResult) ((Future) it.next()).get();
                Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCache: " + result);
                if (result != null) {
                    // The result is keyed by the id the task carried, not by its position in the
                    // list.
                    sparseArray.put(result.sourceId, result);
                }
            } catch (ExecutionException e) {
                Log.w("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCache failed", e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the providers not yet collected
                // are simply absent from the returned map.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return sparseArray;
    }

    @Override
    public final SparseArray<SourceResult> readFromCacheOrHttp(LocationInfo locationInfo) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.sources.size(); i++) {
            // Same fan-out as readFromCache, except that each provider may go to HTTP.
            ReadFromCacheOrHttpTask task = new ReadFromCacheOrHttpTask(locationInfo, this.sources.keyAt(i), this.sources.valueAt(i));
            arrayList.add(WeatherDataApi.taskRunner.executor.submit(task));
        }
        SparseArray<SourceResult> sparseArray = new SparseArray<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            try {
                SourceResult result = (SourceResult) ((Future) it.next()).get();
                Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp: " + result);
                if (result != null) {
                    sparseArray.put(result.sourceId, result);
                }
            } catch (ExecutionException e) {
                Log.w("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp failed", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return sparseArray;
    }

    @Override
    public final void fillMap(LocationInfo locationInfo, HashMap params) {
        for (int i = 0; i < this.sources.size(); i++) {
            // Each provider writes into the same params map, in key order.
            this.sources.valueAt(i).fillMap(locationInfo, params);
        }
    }

    @Override
    public final boolean isAccepted(LocationInfo locationInfo, SparseArray<SourceResult> sparseArray) {
        if (sparseArray != null) {
            // Every source must have a result that the source itself accepts
            for (int i = 0; i < this.sources.size(); i++) {
                // For example, if provider 3 threw, key 3 is missing, sparseValue is null and the
                // map is rejected even when 2 and 4 were accepted.
                SourceResult sparseValue = sparseArray.get(this.sources.keyAt(i));
                if (sparseValue == null || !this.sources.valueAt(i).isAccepted(locationInfo, sparseValue.data)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Pairs one provider's cache read with its id so the result can be keyed after the future
     * completes.
     */
    public static final class ReadFromCacheTask implements Callable<SourceResult> {
        public final LocationInfo request;
        public final int sourceId;
        public final DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source;

        public ReadFromCacheTask(LocationInfo aqiLocationInfo, int sourceId, DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> ass) {
            this.request = aqiLocationInfo;
            this.sourceId = sourceId;
            this.source = ass;
        }

        @Override
        public final SourceResult call() {
            Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCache:datasource=" + this.sourceId);
            // The wrapper is built even when the provider returns null, so data can be null inside
            // a non-null SourceResult.
            return new SourceResult(this.sourceId, this.source.readFromCache(this.request));
        }
    }

    /**
     * Same as ReadFromCacheTask, but calls readFromCacheOrHttp so the provider may fetch over
     * HTTP.
     */
    public static final class ReadFromCacheOrHttpTask implements Callable<SourceResult> {
        public final LocationInfo request;
        public final int sourceId;
        public final DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source;

        public ReadFromCacheOrHttpTask(LocationInfo aqiLocationInfo, int sourceId, DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> ass) {
            this.request = aqiLocationInfo;
            this.sourceId = sourceId;
            this.source = ass;
        }

        @Override
        public final SourceResult call() {
            Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp:datasource=" + this.sourceId);
            return new SourceResult(this.sourceId, this.source.readFromCacheOrHttp(this.request));
        }
    }
}
