/*
 * Runs one of two jobs picked by kind, and each branch casts the payload to the type it needs
 * without checking. Kind 0 takes a MoonPhaseActivity and moves its moon view to the next day on
 * which the calculator's lunarDay returns 1. Any other kind takes a preview request. It builds a
 * URI from a flag value and the request's code and ad unit id, then fetches a response. It reads
 * "status" and "gct" from the JSON reply and reports the result through the shared AppContext. The
 * status is stored before gct is written under the context's lock, and it then picks the message
 * or the linking step.
 */
package app.moon;

import android.content.Context;
import android.text.TextUtils;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.google.android.gms.internal.ads.De;
import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.ze;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import adflags.FlagStore;

import adlog.AdLog;

import adruntime.LayerItem;

import preview.AppContext;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object payload;

    public BackgroundTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            MoonPhaseActivity parent = (MoonPhaseActivity) payload;
            long moonLastTime = parent.binding.divMoon.getMoonLastTime();
            parent.binding.divMoon.setMoonTime(moonLastTime + 86400000L, true, true);
            MoonPhaseLayout target = parent.binding.divMoon;
            moondata.MoonData controller = parent.moonData;
            controller.getClass();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(moonLastTime);
            // The search starts at 00:01 local time on the last shown day. Each pass adds a day
            // before testing, so the earliest candidate is the following day.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 1);
            long startMs = cal.getTimeInMillis();
            // Search up to 31 days ahead for phase index 1
            int day = 1;
            // Suppose lunarDay first returns 1 three days after the shown day: the loop breaks
            // with startMs three days past the start. If no day in 31 passes matches, startMs ends
            // 31 days ahead and is still applied.
            while (day < 32) {
                startMs += 86400000L;
                if (controller.calculator.lunarDay(startMs, null) == 1) {
                    break;
                }
                day++;
            }
            target.setMoonTime(startMs, true, true);
            break;
        }
        default: {
            preview.PreviewRequest b = (preview.PreviewRequest) payload;
            b.getClass();
            LayerItem layer = LayerItem.instance;
            AppContext appCtx = layer.appContext;
            Context ctx = b.context;

            String codeForAd = b.codeForAd;
            String adUnitId = b.adUnitId;
            appCtx.getClass();
            De flagLinked1 = Ke.K5;
            FlagStore dfpController = FlagStore.instance;
            // The value stored under the Ke.K5 flag key is cast to String and passed with the ad
            // code and unit id to build the preview URI.
            String url = appCtx.buildPreviewUri(ctx, (String) dfpController.flags.get(flagLinked1), codeForAd, adUnitId).toString();
            String fullUrl = AppContext.fetchResponse(ctx, url, adUnitId);

            // A null or empty response shows the system-error message and skips parsing entirely.
            if (TextUtils.isEmpty(fullUrl)) {
                AdLog.info("Not linked for in app preview.");
                appCtx.showMessage(ctx, "In-app preview failed to load because of a system error. Please try again later.", true, true);
            } else {
                String trimmed = fullUrl.trim();
                String gctStr;
                try {
                    JSONObject json = new JSONObject(trimmed);
                    gctStr = json.optString("gct");
                    // The status is stored on the shared context here so that the flag check below
                    // and the message choice after the try block both read it.
                    appCtx.status = json.optString("status");
                    ze flagLinked2 = Ke.qa;
                    FlagStore flagController = FlagStore.instance;
                    Object flagVal = flagController.flags.get(flagLinked2);
                    Boolean isLinkedFlag = (Boolean) flagVal;
                    // The flag value must be a Boolean, because it is cast and unboxed directly.
                    // When it is true, status "0" or "2" marks the app linked and saves the ad
                    // code as the preview code. Any other status marks it unlinked and saves an
                    // empty code.
                    if (isLinkedFlag.booleanValue()) {
                        String statusStr = appCtx.status;
                        boolean linked = "0".equals(statusStr) || "2".equals(statusStr);
                        appCtx.setLinked(linked);
                        layer.settingsHolder.getSettings().setPreviewCode(linked ? codeForAd : "");
                    }
                } catch (JSONException e) {
                    AdLog.error("Fail to get in app preview response json.", e);
                    String errMsg = "In-app preview failed to load because of a system error. Please try again later.";
                    appCtx.showMessage(ctx, errMsg, true, true);
                    // Leaving the switch here means a parse failure stores no gct and shows no
                    // status message.
                    break;
                }

                synchronized (appCtx.lock) {
                    appCtx.gct = gctStr;
                }
                String statusStr = appCtx.status;
                // optString gives "" for a missing key, so a reply without a status, or with any
                // value other than "0", "1" or "2", shows nothing further.
                if ("2".equals(statusStr)) {
                    AdLog.info("Creative is not pushed for this device.");
                    appCtx.showMessage(ctx, "There was no creative pushed from DFP to the device.", false, false);
                } else if ("1".equals(statusStr)) {
                    AdLog.info("The app is not linked for creative preview.");
                    appCtx.startLinking(ctx, codeForAd, adUnitId);
                } else if ("0".equals(statusStr)) {
                    AdLog.info("Device is linked for in app preview.");
                    String okMsg = "The device is successfully linked for creative preview.";
                    appCtx.showMessage(ctx, okMsg, false, true);
                }
            }
            break;
        }
        }
    }
}
