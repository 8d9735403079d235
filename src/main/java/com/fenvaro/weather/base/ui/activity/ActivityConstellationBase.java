/*
 * Shows the horoscope for one of twelve signs, taken from the intent extra or else from a saved
 * preference whose default is a random index from 0 to 11. onStart calls loadHoroscope, which
 * checks the network and reuses the static cached lists while the month string is unchanged.
 * Otherwise it submits a background load once, guarded by isLoading. showCachedHoroscope clears
 * that guard, fills the header from the cached entry for the current sign and today, and sets up
 * the six tabs. The sign and both caches are static, so every instance of this screen shares them,
 * and a subclass supplies the pager through createPagerAdapter.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.util2.ViewUtils;
import app.util2.SettingsProvider;

import app.ui.click.AqiMapClickListener;
import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.WeatherUpdateRunnable;

import panel.EarthquakeDetailsPanel;

import app.ui2.DateStringComparator;
import app.ui2.MultiObserver;
import app.ui2.MultiTaskRunnable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import app.weather.ListUtils;
import app.weather.ui.WeatherBaseFragment;
import app.weather.forecast.DeferredAction;
import app.events.AppBarOffsetListener;
import app.events.AppEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 星座运势界面
 */
public abstract class ActivityConstellationBase<T extends ActivityConstellationBaseBinding>
        extends BaseActivity<T> {
    public static final String URL_DAILY_HOROSCOPE =
            "http://api.jugemkey.jp/api/horoscope/free/";
    /**
     * Intent extra key for the sign index, read in both initView and showCachedHoroscope.
     */
    public static final String CURRENT_CONSTELLATION_TYPE =
            "currentConstellationType";
    /**
     * Static, so it outlives any one instance; it stays -1 until initView first reads a sign.
     */
    public static int currentConstellationType = -1;
    public static int matchConstellationType = -1;
    /**
     * Parsed entries cached across instances, which lets loadHoroscope skip a reload while the
     * month is unchanged; being copy-on-write, the loop in showCachedHoroscope iterates a snapshot
     * and cannot fail on concurrent changes.
     */
    public static final CopyOnWriteArrayList<ConstellationBean> constellationBeanList = new CopyOnWriteArrayList<>();
    //下个月的数据
    public static final CopyOnWriteArrayList<ConstellationBean> constellationNextMonthBeanList = new CopyOnWriteArrayList<>();
    /**
     * Day in yyyy/MM/dd form from getTodayDateString, compared with each bean's date; set on the
     * load path and lazily in showCachedHoroscope.
     */
    public String todayDate;
    /**
     * Month in yyyy/MM form; loadHoroscope compares it with the current month to decide whether
     * the cache still holds.
     */
    public String currentMonth;
    /**
     * True when fewer than 7 days remain in the month, worked out once in initView.
     */
    public boolean needsNextMonth = false;
    /**
     * Set before a background load is submitted and cleared in showCachedHoroscope; while true, a
     * call to loadHoroscope that misses the cache returns at once.
     */
    public boolean isLoading = false;

    @Override
    public final void initView() {
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        viewBinding.titleView.tvTitle.setText(getString(R.string.horoscope));
        currentMonth = getCurrentMonthString();
        // Fallback order: the extra, then the saved constellation_type preference, with a random
        // index from 0 to 11 passed as that preference's default.
        currentConstellationType = getIntent().
                getIntExtra(CURRENT_CONSTELLATION_TYPE, SettingsProvider.Holder.instance.getIntPref(AppConfig.application, new Random().nextInt(12), "constellation_type"));
        createPagerAdapter();
        // A 31-day month on day 26 leaves 5 days, so next month is needed; on day 24 it leaves 7,
        // so it is not.
        needsNextMonth = getMonthSurplusDay() < 7;
        // tension is static, so this softens the curves of every TrendLineChartView, not only the
        // ones on this screen.
        TrendLineChartView.tension = 0.15f;

        ViewUtils.applyNavigationBarInset(this, new EarthquakeDetailsPanel(this));
        viewBinding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarOffsetListener.AppBarState state, int verticalOffset) {
                // verticalOffset is zero or negative as the bar collapses; shifting the title down
                // by its absolute value keeps it pinned at the top.
                viewBinding.titleView.layoutViewTitle.setTranslationY(Math.abs(verticalOffset));
                // Header fades as it collapses: with a scroll range of 300 and an offset of -150,
                // alpha is 1 - 150/300 = 0.5, and fully collapsed gives 0.
                float alpha = 1.0f - (Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f));
                viewBinding.itemConstellationIcon.setAlpha(alpha);
                viewBinding.itemConstellationNameTv.setAlpha(alpha);
                viewBinding.itemConstellationDateTv.setAlpha(alpha);
                viewBinding.itemChangeBtn.setAlpha(alpha);
            }
        });
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new AqiMapClickListener(3, this));
        viewBinding.itemChangeBtn.setOnClickListener(new ActionClickListener(2, this));
        viewBinding.refreshBtn.setOnClickListener(new ActionClickListener2(3, this));

        AppEvents.liveData.observe(this, new MultiObserver(0, this));
        viewBinding.constellationPage.addOnPageSelectedListener(new MainViewPager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // adContainer may be null; when present it is visible only on pages 4 and 5.
                if (adContainer != null) {
                    adContainer.setVisibility(position == 5 || position == 4 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen either redraws from the cache or loads
        // again once the month has changed.
        loadHoroscope();
    }

    /**
     * 切换星座
     */
    public void switchConstellation(ConstellationBean data) {
        // Picking the current sign again saves nothing and schedules no refresh.
        if (currentConstellationType == data.getType()) {
            return;
        }
        this.currentConstellationType = data.getType();
        // Saved so a later launch without the extra falls back to this sign.
        AppUtils.saveIntPref(AppConfig.application, "constellation_type", currentConstellationType);
        if (getIntent() != null) {
            getIntent().putExtra(CURRENT_CONSTELLATION_TYPE, currentConstellationType);
        }

        viewBinding.itemConstellationNameTv.setText(ConstellationBean.getSignName(currentConstellationType));
        viewBinding.itemConstellationDateTv.setText(data.getBirthMonth());
        viewBinding.itemConstellationIcon.setImageResource(ConstellationBean.getIconRes(currentConstellationType));
        viewBinding.currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(currentConstellationType));
        // Header views change at once; the deferred action runs 500 ms later through the root
        // view.
        viewBinding.activityRoot.postDelayed(new DeferredAction(2, this), 500);
    }

    public final void loadHoroscope() {
        // Offline: the error text shows and the spinner hides, while isLoading and the cache are
        // left as they were, so the next start tries again.
        if (!ListUtils.isNetworkAvailable(this)) {
            viewBinding.errorTextTv.setText(getString(R.string.internet_error_des));
            viewBinding.loadingErrorLayout.setVisibility(View.VISIBLE);
            viewBinding.progressCircular.setVisibility(View.GONE);
            return;
        }
        String currentMonthString = getCurrentMonthString();
        //判断当前月份是否变化
        if (currentMonth.equals(currentMonthString) && !ViewUtils.isListEmpty(constellationBeanList)) {
            // Cache is valid for this month; when next-month data is wanted and that list has
            // items, a pool task runs with the spinner showing instead of redrawing here.
            if (needsNextMonth && ListUtils.hasItems(constellationNextMonthBeanList)) {
                //需要显示下个月的占卜
                viewBinding.loadingErrorLayout.setVisibility(View.GONE);
                viewBinding.progressCircular.setVisibility(View.VISIBLE);
                AppExecutors.getInstance().fixedThreadPool.execute(new MultiTaskRunnable(1, this));
            } else {
                // Same month and a non-empty cache, so the screen redraws straight from memory.
                showCachedHoroscope();
            }
            return;
        }
        //避免重复加载
        if (isLoading) {
            return;
        }
        // Set before the task is submitted so a quick second call cannot submit another.
        isLoading = true;
        todayDate = getTodayDateString();
        currentMonth = currentMonthString;
        viewBinding.loadingErrorLayout.setVisibility(View.GONE);
        viewBinding.progressCircular.setVisibility(View.VISIBLE);
        // WeatherUpdateRunnable runs on the shared fixed thread pool, off the UI thread.
        AppExecutors.getInstance().fixedThreadPool.execute(new WeatherUpdateRunnable(2, this));
    }

    public final void showCachedHoroscope() {

        this.isLoading = false;
        // todayDate is set only on the load path, so an instance that reaches here through the
        // static cache alone starts with it null.
        if (todayDate == null) {
            todayDate = getTodayDateString();
        }
        // Re-reads the sign from the intent each time. switchConstellation writes the chosen sign
        // back to the intent, so that choice is kept.
        if (getIntent() != null) {
            currentConstellationType = getIntent().getIntExtra(CURRENT_CONSTELLATION_TYPE,
                    SettingsProvider.Holder.instance.getIntPref(AppConfig.application, new Random().nextInt(12), "constellation_type"));
        }

        // The first bean matching both the sign and today's date fills the header; with no match
        // the header keeps its earlier content.
        for (ConstellationBean d : constellationBeanList) {
            if (currentConstellationType == d.getType() && todayDate.equals(d.getDate())) {
                viewBinding.itemConstellationNameTv.setText(getString(ConstellationBean.getSignName(d.getType())));
                viewBinding.itemConstellationDateTv.setText(d.getBirthMonth());
                viewBinding.itemConstellationIcon.setImageResource(ConstellationBean.getIconRes(currentConstellationType));
                viewBinding.currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(currentConstellationType));
                break;
            }
        }
        // Only the count is used here: six titles give an offscreen limit of 6, which keeps every
        // page alive.
        String[] titles = new String[]{getString(R.string.overall),
                getString(R.string.general_today),
                getString(R.string.love_match),
                getString(R.string.horoscope_key_value_love),
                getString(R.string.horoscope_key_value_work),
                getString(R.string.horoscope_key_value_money)};
        viewBinding.constellationPage.setAdapter(null);
        viewBinding.constellationPage.setOffscreenPageLimit(titles.length);
        viewBinding.appBar.setBackgroundColor(Color.parseColor("#000926"));
        viewBinding.constellationHeaderLayout.setVisibility(View.VISIBLE);
        viewBinding.constellationTabLayout.setVisibility(View.VISIBLE);
        viewBinding.progressCircular.setVisibility(View.GONE);
        viewBinding.constellationPage.setVisibility(View.VISIBLE);
        viewBinding.constellationTabLayout.setupWithViewPager(viewBinding.constellationPage);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Called once from initView, which ignores the returned value.
     */
    public abstract WeatherBaseFragment createPagerAdapter();

    /**
     * Turns a response shaped like {"horoscope":{"D1":[{..},{..}],"D2":[{..}]}} into beans by
     * string replacement rather than a JSON tree: after the replacements the text reads
     * "D1"=={..},{..}##"D2"=={..}], so splitting on ## gives one chunk per date, which
     * DateStringComparator then sorts.
     */
    public static ArrayList<ConstellationBean> parseHoroscopeList(String json) {
        String herosList = json.replace("{\"horoscope\":{", "");
        herosList = herosList.replace(":[", "==");
        herosList = herosList.replace("],", "##");
        herosList = herosList.replace("}}", "");
        String[] dateArray = herosList.split("##");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(dateArray));
        if (list.size() > 1) {
            Collections.sort(list, new DateStringComparator());
        }
        Gson gson = new Gson();
        ArrayList<ConstellationBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            // Chunks without == are skipped; "D1"=={a},{b} yields date D1, and turning }, into }##
            // splits it into {a} and {b}, while the trailing }] of the last date is trimmed to }.
            String[] ana = value.split("==");
            if (ana.length > 1) {
                String date = ana[0].replace("\"", "");
                String dateValue = ana[1].replace("},", "}##");
                String[] typeArray = dateValue.split("##");
                for (int j = 0; j < typeArray.length; j++) {
                    String typeValue = typeArray[j];
                    typeValue = typeValue.replace("}]", "}");
                    ConstellationBean bean = gson.fromJson(typeValue, ConstellationBean.class);
                    if (bean != null) {
                        bean.setDate(date);
                        // The sign index is the object's position within its date's array, so
                        // signs must arrive in that fixed order; each entry must also be a flat
                        // object, since nested braces or brackets would split at the wrong place.
                        bean.setType(j);
                        bean.setBirthMonth(ConstellationBean.getBirthMonth(j));
                    }
                    newList.add(bean);
                }
            }
        }
        return newList;
    }

    /**
     * 获取当前月份 如2020/08
     */
    public String getCurrentMonthString() {
        // Calendar months are 0-based, so 1 is added and single digits get a leading zero: August
        // gives yyyy/08.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return year + "/" + (month < 10 ? "0" + month : month);
    }

    /**
     * 获取月份剩余天数
     */
    public int getMonthSurplusDay() {
        // Counts the days left after today: a 30-day month gives 0 on day 30 and 29 on day 1.
        int surplusDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return surplusDay - day;
    }

    /**
     * 获取下个月的年份和月份 如2020/08
     */
    public String getNextMonthString() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Adding 2 turns the 0-based current month into the 1-based next one; in December that is
        // 13, so the year rolls over and month 1 is returned with no leading zero.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 2;
        if (month == 13) {
            year += 1;
            month = 1;
            return year + "/" + month;
        } else {
            return year + "/" + (month < 10 ? "0" + month : month);
        }
    }

    /**
     * 获取当前日期 如2020/07/01
     */
    public String getTodayDateString() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE);
        // Month and day are padded to two digits, so month 3, day 5 gives yyyy/03/05.
        return year + "/" + (month < 10 ? "0" + month : month) + "/" + (day < 10 ? "0" + day : day);
    }

    /**
     * Handed to the sign picker: the screen whose sign a pick changes.
     */
    public static final class SelectionListener {
        /**
         * Raw type, so a screen of any binding subtype can be passed.
         */
        public final ActivityConstellationBase activity;

        public SelectionListener(ActivityConstellationBase activity) {
            this.activity = activity;
        }
    }
}
