/*
 * Holds one shared quake list for all screens: refresh fetches the feed through feedLoader when
 * the data is stale, parse turns the XML into QuakeItem entries, and a non-empty result is
 * published through listState. A failed or empty load leaves the old list in place and schedules
 * retryTask on the main thread after 2000 ms, which calls refresh again only while listState has
 * observers. The loading flag keeps refresh from starting a second load until a callback clears
 * it. lastUpdated, loading and the retry are shared by every caller of instance.
 */
package app.jma.earthquake;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;

import model.AsyncLoader;
import model.QuakeItem;

import network.HttpRequests;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VolcanoEarthquakeManager {

    public static final VolcanoEarthquakeManager instance = new VolcanoEarthquakeManager();

    public final AsyncLoader<ArrayList<QuakeItem>> feedLoader = new AsyncLoader<>();
    /**
     * Starts with an empty list, not null, so observers can call isEmpty and show their spinners
     * at once.
     */
    public final MutableLiveData<ArrayList<QuakeItem>> listState = new MutableLiveData<>(new ArrayList<QuakeItem>());
    /**
     * 0 means never loaded, so the first refresh always loads.
     */
    public long lastUpdated = 0L;
    public boolean loading = false;

    public final AsyncLoader.LoadCallbacks loadCallback = new AsyncLoader.LoadCallbacks() {
        @Override
        public void onSuccess(Object o) {
            ArrayList<QuakeItem> data = (ArrayList<QuakeItem>) o;
            Log.d("p", "_JmaVolcanoEarthquakeDataManager.onSucceedResult: ");
            // A null or empty result counts as a failure, so the old list stays and a retry is
            // queued.
            if (data == null || data.isEmpty()) {
                onFailure();
                return;
            }
            // The timestamp is only moved on a real result, so failures leave the data stale and
            // the next refresh loads again.
            lastUpdated = System.currentTimeMillis();
            listState.setValue(data);
            loading = false;
            Log.d("p", "_JmaVolcanoEarthquakeDataManager.update: " + loading);
        }

        @Override
        public void onFailure() {
            Log.d("p", "_JmaVolcanoEarthquakeDataManager.onFailedResult: ");
            loading = false;
            Log.d("p", "_JmaVolcanoEarthquakeDataManager.update: " + loading);
            // Removing first keeps at most one retry pending however many failures arrive.
            mainHandler.removeCallbacks(retryTask);
            mainHandler.postDelayed(retryTask, 2000);
        }

        // Builds the list while streaming: START_DOCUMENT creates it, an entry start tag creates
        // an item, and child tags fill fields only while an item is open, so tags outside entries
        // are skipped. Closing an entry keeps it only with a type above 0 and a non-empty title
        // and content. On a parse or read error the entries gathered so far are returned, or null
        // if the error came before the document started.
        @Override
        public Object parse(InputStream stream) {
            Log.d("d", "_JmaVolcanoEarthquakeData.parse: ");
            ArrayList<QuakeItem> data = null;
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(stream, "UTF-8");
                QuakeItem item = null;
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            data = new ArrayList<>();
                            break;
                        case XmlPullParser.START_TAG: {
                            String name = parser.getName();
                            if ("entry".equals(name)) {
                                item = new QuakeItem();
                            }
                            if (item != null) {
                                if ("title".equals(name)) {
                                    item.title = parser.nextText();
                                } else if ("content".equals(name)) {
                                    item.content = parser.nextText();
                                } else if ("id".equals(name)) {
                                    String link = parser.nextText();
                                    // An id of "a/b.xml" is kept as the link, while an id not
                                    // ending in ".xml" leaves the link unchanged.
                                    if (link != null && link.endsWith(".xml")) {
                                        item.link = link;
                                    }
                                } else if ("link".equals(name)) {
                                    // Whichever of id and link comes later inside an entry sets
                                    // the final link.
                                    item.link = parser.getAttributeValue(1);
                                } else if ("updated".equals(name)) {
                                    item.updated = parser.nextText();
                                }
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG: {
                            String name = parser.getName();
                            if ("entry".equals(name)) {
                                // The report kind is taken from the feed link
                                String link = item.link;
                                if (link != null) {
                                    // The first matching substring wins; a link matching none
                                    // leaves the type unchanged.
                                    if (link.contains("VFVO51")) {
                                        item.type = 1;
                                    } else if (link.contains("VFVO53")) {
                                        item.type = 2;
                                    } else if (link.contains("VXSE53")) {
                                        item.type = 3;
                                    } else if (link.contains("VFVO52")) {
                                        item.type = 4;
                                    }
                                }
                                if (item.type > 0 && !TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.content)) {
                                    data.add(item);
                                }
                                // Cleared so tags between entries are not added to the last item.
                                item = null;
                            }
                        }
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException | IOException e) {
                Log.e("d", "_JmaVolcanoEarthquakeData.parse: ", e);
            }
            return data;
        }
    };

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Retry only while someone observes the data
            if (listState.hasObservers()) {
                refresh();
            }
        }
    };

    public final void refresh() {
        // A second call during a load returns here, so loads never overlap.
        if (loading) {
            return;
        }
        // Any queued retry is dropped because this call decides whether to load now.
        mainHandler.removeCallbacks(retryTask);
        Log.d("p", "_JmaVolcanoEarthquakeDataManager.update: lastModified=" + new Date(lastUpdated));
        long curr = System.currentTimeMillis();
        // Reload when the data is older than two hours or the clock went back
        if (curr < lastUpdated || curr > lastUpdated + 7200000) {
            // Set before starting the load so later calls return early until onSuccess or
            // onFailure clears it.
            loading = true;
            Log.d("p", "_JmaVolcanoEarthquakeDataManager.update: " + loading);
            feedLoader.load(HttpRequests.create("https://www.data.jma.go.jp/developer/xml/feed/eqvol.xml").url, loadCallback);
        }
    }
}
