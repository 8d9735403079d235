/*
 * Tests that a theme from WidgetOnlineManager counts as present only when the saved file's MD5
 * equals the sum given. It also tests that a download whose file fails that check is deleted and
 * ends in the failed state. Both tests point the server URL setting at a local
 * WeatherStandInServer, and the theme URLs follow it.
 */
package ixsanix.lib.appwidget.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import app.updates.DataTestApp;
import app.updates.WeatherDataApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;

import request.RequestBuilders;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ThemeDownloadTest {

    @Test
    public void themeFromTheSettingsServerCountsOnlyWhenItsMd5MatchesTheGivenSum() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            // The theme URL follows the server setting.
            okhttp3.Response response = DownloadUtils.getOkHttpClient().newCall(
                    new okhttp3.Request.Builder().url(WidgetOnlineManager.URL_START() + "summer2.cowtheme").build()).execute();
            // The body is saved where the manager looks for summer2, creating the folder first
            // since it may not exist.
            File file = new File(WidgetOnlineManager.getPath("summer2"));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
            // The stand-in's own file does not match the sum the app holds, so it counts as absent.
            assertFalse(WidgetOnlineManager.isThemeExist("summer2", "B3A4D3AD421FD6BFDF141E2310E57BEF"));
            // The same file counts once the sum is its own MD5, so the checksum alone decides.
            assertTrue(WidgetOnlineManager.isThemeExist("summer2", FileUtils.getFileMD5(file)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aThemeWhoseMd5DoesNotMatchEndsAsAFailedDownload() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // The data directory is kept so finally can put it back.
        File data = Environment.getDataDirectory();
        // The host has no /data, so the room check looks at the app's own files.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", CowWeatherAppWidgetLib.getApplication().getFilesDir());
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            WidgetOnlineManager.RemoteWidgetStyle style =
                    WidgetOnlineManager.getRemoteWidgetStyle("summer2", "B3A4D3AD421FD6BFDF141E2310E57BEF", 329137L);
            // Running downloadRunnable directly performs the download on the test thread, so its
            // end state can be checked at once.
            style.downloadRunnable.run();
            // The refused file is gone, and the card and the widget offer a retry.
            assertFalse(new File(WidgetOnlineManager.getPath("summer2")).exists());
            assertEquals(WidgetOnlineManager.RemoteWidgetStyle.PROGRESS_DOWNLOAD_FAIL, style.getProgress());
        } finally {
            // Restoring the field keeps the changed data directory from reaching other tests.
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
            server.stop();
        }
    }
}
