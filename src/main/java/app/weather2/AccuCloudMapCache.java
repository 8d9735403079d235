/*
 * Keeps the cloud-map JSON for each location on disk and turns it into CloudMapData whose image
 * files are fetched ahead of use. downloadCloudMap refreshes the file and readCache parses it, and
 * both hold the FileLockManager lock on the main cloud_map.json while they work. load chains the
 * download attempts and then always reads, so a failed refresh still yields whatever file is on
 * disk.
 */
package app.weather2;

import app.download.FileDownloader;
import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import json.JsonReader2;
import model.CloudMapData;
import model.LocationInfo;
import request.RequestBuilders;
import parser.ForecastParser;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AccuCloudMapCache extends AccuWeatherCacheBase {

    @Override
    public final boolean isCacheValid(LocationInfo info, Object o) {
        CloudMapData data = (CloudMapData) o;
        if (data != null) {
            // Past validUntil the data is kept only while now is within three hours after
            // validFrom. With validFrom 12:00 and validUntil 13:00 it stays valid until just
            // before 15:00.
            if (System.currentTimeMillis() > data.validUntil) {
                long now = System.currentTimeMillis();
                return now > data.validFrom && now < (data.validFrom + 3 * 60 * 60 * 1000);
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object load(LocationInfo info) {
        // With no city key nothing is downloaded. Otherwise IPv4, IPv6 and IPv4 again are tried
        // until one succeeds, and only the failure of all three is logged.
        if (!shouldSkip(info)) {
            boolean success = downloadCloudMap(false, info);
            if (!success) {
                success = downloadCloudMap(true, info);
            }

            if (!success) {
                success = downloadCloudMap(false, info);
            }

            if (!success) {
                WeatherDataApi.logProxyUpdate(info.key, "Accu.Cloud", false);
            }
        }
        return readCache(info);
    }

    /**
     * 注意：这里没有详细检查JSON内容是否合规，例如关键字是否存在、是否有效等
     */
    public final boolean downloadCloudMap(boolean useIpv6, LocationInfo info) {
        File file = new File(getCacheDir(info) + "/cloud_map.json");
        // The lock is on the final file name, the same file readCache locks, and the finally block
        // releases it on every return path.
        FileLockManager.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long now = System.currentTimeMillis();
                // A file written within the last three hours counts as success without a request.
                // A modification time in the future fails the first test and forces a download.
                if (now > lastModified && now < (lastModified + 3 * 60 * 60 * 1000)) {
                    return true;
                }
            }

            File oldFile = new File(getCacheDir(info) + "/cloud_map.old.json");
            File newFile = new File(getCacheDir(info) + "/cloud_map.new.json");
            long startTime = System.currentTimeMillis();
            RequestBuilders.Response response = RequestBuilders.requestCloudMap(info.cityKey, gson.resolveLanguage(), useIpv6);
            if (FileDownloader.saveResponse(newFile, response)) {
                WeatherDataApi.logProxyUpdateWait("Accu.Cloud", startTime);
                _JsonCloudMapBean cloudMap = (_JsonCloudMapBean) new JsonReader2(new CloudMapTypeToken()).readFile(newFile);
                // Only a response with at least one satellite image is installed. Otherwise the
                // new file stays where it is and the current cache is untouched.
                if (cloudMap != null && cloudMap.Satellite != null &&
                        cloudMap.Satellite.Images != null && !cloudMap.Satellite.Images.isEmpty()) {
                    // Order matters: drop the old backup, move the current file to old, then move
                    // the new file in. Success needs every step to report true, so one failed
                    // rename returns false even though earlier steps may already have moved files.
                    boolean renamed1 = true, renamed2 = true;
                    if (oldFile.exists()) {
                        renamed1 = oldFile.delete();
                    }
                    if (file.exists()) {
                        renamed2 = file.renameTo(oldFile);
                    }
                    boolean renamed3 = newFile.renameTo(file);

                    boolean allRenamed = renamed1 && renamed2 && renamed3;
                    if (allRenamed) {
                        WeatherDataApi.logProxyUpdate(info.key, "Accu.Cloud", true);
                        return true;
                    }
                }
            }
            return false;
        } finally {
            FileLockManager.unlock(file);
        }
    }

    @Override
    public final CloudMapData readCache(LocationInfo info) {
        File file = new File(getCacheDir(info) + "/cloud_map.json");
        FileLockManager.lock(file);
        try {
            _JsonCloudMapBean cloudMap = (_JsonCloudMapBean) new JsonReader2(new CloudMapType()).readFile(file);
            CloudMapData data = ForecastParser.parseCloudMap(cloudMap, info.language, file.lastModified());
            if (data != null) {
                ArrayList<CloudMapData.Image> images = data.images;
                ArrayList<FutureTarget<File>> futures = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    FutureTarget<File> future =
                            Glide.with(WeatherDataApi.application)
                                    .downloadOnly()
                                    .load(images.get(i).url)
                                    .submit();
                    futures.add(future);
                }

                // Wait up to 10 seconds in total (at least 1 second per image) for all images to download
                boolean flag = true;
                final long out = 10000;
                // The deadline is shared, but each get waits at least one second. Say three images
                // are fetched and the first takes 9.5 s: the second then gets max(0.5 s, 1 s) = 1
                // s and the third again 1 s, so the total can pass ten seconds.
                long canUseUntil = System.currentTimeMillis() + out;
                for (int i = 0; i < futures.size(); i++) {
                    FutureTarget<File> future = futures.get(i);
                    long wait = canUseUntil - System.currentTimeMillis();
                    try {
                        future.get(Math.max(wait, 1000), TimeUnit.MILLISECONDS);
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        // Any failure, interruption or timeout ends the waiting, and the remaining
                        // futures are not awaited.
                        flag = false;
                        break;
                    }
                }

                // Every future, finished or not, is cancelled without interruption before
                // returning.
                for (int i = 0; i < futures.size(); i++) {
                    FutureTarget<File> future = futures.get(i);
                    future.cancel(false);
                }

                // A missing image makes the whole result null, just as an unparsable file does.
                if (!flag) {
                    return null;
                }
            }

            return data;
        } finally {
            FileLockManager.unlock(file);
        }
    }
}
