/*
 * Shows the user's saved cities in a draggable list, where each row is either in normal mode, with
 * today's temperatures and weather icon, or in edit mode, with notify, move and remove buttons.
 * Each bound row gets an UpdateDataListener that draws the row at once and stays registered on
 * that city's WeatherData until full daily data is on screen or an update finishes. When an update
 * finishes, the row is rebound and a fresh listener draws it again. The adapter-wide
 * isRemoveStatus flag picks the mode for every row, and button clicks go to an ItemMenuListener
 * that must be set through setListener before rows are clickable.
 */
package com.fenvaro.weather.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.ContentLoadingProgressBar;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import app.updates.WeatherData;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.ItemMenuListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageCitiesAdapter extends BaseItemDraggableAdapter<WeatherData, BaseViewHolder> {

    /**
     * Receives location, notice and remove requests from the row buttons; the click handlers call
     * it directly, so it has to be set first.
     */
    public ItemMenuListener listener;
    /**
     * Selects edit mode for every row; change it through setRemoveStatus so that rows are redrawn.
     */
    public boolean isRemoveStatus = false;
    /**
     * Holds the listener currently attached to each view holder, so that a recycled holder can
     * detach the listener left over from its previous item before a new one is bound.
     */
    private final Map<BaseViewHolder, UpdateDataListener> boundListeners = new HashMap<>();

    public ManageCitiesAdapter(List<WeatherData> data) {
        super(R.layout.item_cities_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WeatherData item) {
        // Detaching first stops updates for the row's old city from redrawing a holder that now
        // shows another city.
        UpdateDataListener old = boundListeners.remove(helper);
        if (null != old && null != old.weatherData) old.weatherData.removeUpdateListener(old);
        if (null != item) {
            // The listener's constructor registers itself and draws the row at once, so binding
            // needs no other call here.
            boundListeners.put(helper, new UpdateDataListener(helper, item));
        } else {
            // A null item stands for a city whose location could not be found, so the row shows
            // red failure text and hides the weather, edit and move views.
            AppCompatImageButton imageView = helper.getView(R.id.item_iv_positing);
            TextView current = helper.getView(R.id.item_tv_name);
            helper.getView(R.id.item_end).setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            current.setText(mContext.getString(R.string.co_locating_failure));
            current.setTextColor(Color.RED);
            helper.getView(R.id.item_edit_end).setVisibility(View.GONE);
            AppCompatImageButton mMoveBtn = helper.getView(R.id.item_move_btn);
            mMoveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Ties one row to one WeatherData: it draws the row, listens for update results and
     * unregisters itself once the row has what it needs.
     */
    public class UpdateDataListener implements WeatherData.WeatherDataListener {
        public BaseViewHolder helper;
        public WeatherData weatherData;

        public UpdateDataListener(BaseViewHolder helper, WeatherData weatherData) {
            this.helper = helper;
            this.weatherData = weatherData;
            if (null != weatherData) {
                // A non-zero state triggers a new update with that state
                int code = weatherData.getUpdateState(12);
                if (code != 0) {
                    Log.d("updateUIDataF: ", "FFFFFFF");
                    weatherData.requestUpdate(code);
                }
                // Registration comes after the update request and before the first draw, and
                // doNormalMode may unregister it again at once if daily data is already present.
                weatherData.addUpdateListener(this);
            }
            startFullDataToUI();
        }

        @Override
        public void updateDataSuccess(int dataType) {
            OverallObserver.spreadNotificationChange();
            if (null != weatherData) {
                // Detaching before notifyItemChanged means the rebind in convert finds nothing
                // left to undo, and it builds a new listener that draws the new data.
                weatherData.removeUpdateListener(this);
            }
            notifyItemChanged(helper.getAdapterPosition());
        }

        @Override
        public void updateDataError(int dataType) {
            // Errors also rebind the row; the new listener's constructor reads the update state
            // again and may request another update.
            if (null != weatherData) weatherData.removeUpdateListener(this);
            notifyItemChanged(helper.getAdapterPosition());
        }

        /**
         * Redraws the whole row in the current mode; the constructor is the only caller in the
         * code shown.
         */
        public void startFullDataToUI() {
            if (isRemoveStatus) {
                doRemoveMode();
            } else {
                doNormalMode();
            }
        }

        public void doNormalMode() {
            ProgressBar progressBar = helper.getView(R.id.progress_circular);
            AppCompatImageButton imageView = helper.getView(R.id.item_iv_positing);
            imageView.setImageResource(R.mipmap.ic_city_positioning);

            AppCompatImageButton mMoveBtn = helper.getView(R.id.item_move_btn);
            // The move handle is used only in edit mode, so normal mode hides it, along with the
            // edit buttons below.
            mMoveBtn.setVisibility(View.GONE);


            TextView current = helper.getView(R.id.item_tv_name);
            current.setVisibility(View.VISIBLE);
            TextView highTemp = helper.getView(R.id.item_tv_high_temp);
            TextView lowTemp = helper.getView(R.id.item_tv_low_temp);
            LottieAnimationImageView uiIcon = helper.getView(R.id.item_iv_icon);
            View uiEnd = helper.getView(R.id.item_end);
            helper.getView(R.id.item_edit_end).setVisibility(View.GONE);
            if (null == weatherData) {
                uiEnd.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                current.setText(mContext.getString(R.string.co_locating_failure));
                current.setTextColor(Color.RED);
            } else {
                uiEnd.setVisibility(View.VISIBLE);
                current.setTextColor(Color.WHITE);
                CityEntity cityEntity = weatherData.getCityEntity();
                // Only the device-location city shows the positioning button, and its id is
                // written to SettingConfigure each time the row is drawn.
                imageView.setVisibility(cityEntity.isLocationCity() ? View.VISIBLE : View.GONE);
                current.setText(cityEntity.getCityName());
                if (cityEntity.isLocationCity()) {
                    SettingConfigure.saveLocationCityId(cityEntity.getCityId());
                }
                // With daily data present, the row shows today's range and icon; without it, the
                // row shows the spinner and leaves the listener registered to wait for data.
                if (!WeatherTool.isEmpty(weatherData.getDailyWeathers())) {
                    uiEnd.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    List<DailyWeatherEntity> dailyW = WeatherTool.filterDailyWeathers(weatherData.getDailyWeathers());
                    // The temperatures and icon come from the first entry of the filtered list.
                    DailyWeatherEntity daily = dailyW.get(0);
                    lowTemp.setText(WeatherTool.getTemperature(daily.getMinTemperature()));
                    highTemp.setText(WeatherTool.getTemperature(daily.getMaxTemperature()));
                    // WeatherTool.isLight chooses between the day weather code and the night
                    // weather code for the icon.
                    UITool.setWeatherImage(uiIcon, WeatherTool.isLight(daily) ? UITool.getWeatherJsonIcon(daily.getDayWeatherCode()) : UITool.getWeatherJsonIcon(daily.getNightWeatherCode()));
                    // Once the row is complete, no more updates are needed, so the listener
                    // detaches itself.
                    if (null != weatherData) weatherData.removeUpdateListener(this);
                } else {
                    uiEnd.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps that arrive after the adapter has switched to edit mode but
                        // before this row was rebound.
                        if (isRemoveStatus()) return;
                        listener.onRequestLocation();
                    }
                });
            }
        }


        /**
         * Edit-mode drawing shows the notify toggle for every city that has data, and shows the
         * move and remove buttons only for cities that are not the location city.
         */
        public void doRemoveMode() {
            ContentLoadingProgressBar progressBar = helper.getView(R.id.progress_circular);
            progressBar.setVisibility(View.GONE);
            TextView current = helper.getView(R.id.item_tv_name);
            current.setVisibility(View.VISIBLE);
            AppCompatImageButton imageView = helper.getView(R.id.item_iv_positing);
            AppCompatImageButton mMoveBtn = helper.getView(R.id.item_move_btn);
            AppCompatImageButton mNoticeBtn = helper.getView(R.id.item_notify_btn);
            ImageButton mRemoveImg = helper.getView(R.id.item_remove_btn);
            View uiEnd = helper.getView(R.id.item_end);
            View editEnd = helper.getView(R.id.item_edit_end);
            if (null == weatherData) {
                current.setText(mContext.getString(R.string.co_locating_failure));
                uiEnd.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                current.setTextColor(Color.RED);
                mMoveBtn.setVisibility(View.GONE);
                editEnd.setVisibility(View.GONE);
                return;
            }
            boolean isLocationCity = weatherData.getCityEntity().isLocationCity();
            mNoticeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This guard, and the one on the remove button, ignore taps made after edit
                    // mode has been turned off but before the row is rebound.
                    if (!isRemoveStatus()) return;
                    listener.onNoticeCity(weatherData);
                }
            });
            current.setTextColor(Color.WHITE);
            CityEntity cityEntity = weatherData.getCityEntity();
            imageView.setVisibility(cityEntity.isLocationCity() ? View.VISIBLE : View.GONE);
            current.setText(cityEntity.getCityName());
            // The "on" icon marks the single city whose id matches the stored notification city
            // id, and every other row shows the "off" icon.
            if (SettingConfigure.getNotifyCityId() == weatherData.getCityEntity().getCityId()) {
                mNoticeBtn.setImageResource(R.mipmap.btn_city_notice);
            } else {
                mNoticeBtn.setImageResource(R.mipmap.btn_city_notice_off);
            }
            mNoticeBtn.setVisibility(View.VISIBLE);
            editEnd.setVisibility(View.VISIBLE);
            // The location city cannot be reordered or removed; INVISIBLE keeps the remove
            // button's space in the layout instead of collapsing it.
            if (isLocationCity) {
                imageView.setVisibility(View.VISIBLE);
                mRemoveImg.setVisibility(View.INVISIBLE);
                uiEnd.setVisibility(View.GONE);
                mMoveBtn.setVisibility(View.GONE);
            } else {
                mMoveBtn.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                uiEnd.setVisibility(View.GONE);
                mRemoveImg.setVisibility(View.VISIBLE);
                mRemoveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isRemoveStatus()) return;
                        // The position is read at click time, since a drag may have moved the row
                        // after it was bound.
                        listener.onRemoveCity(helper.getAdapterPosition(), weatherData);
                    }
                });
            }
        }
    }


    public boolean isRemoveStatus() {
        return isRemoveStatus;
    }

    public void setListener(ItemMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinding every row makes each new listener draw in the new mode.
     */
    public void setRemoveStatus(boolean isRemoveStatus) {
        this.isRemoveStatus = isRemoveStatus;
        notifyItemRangeChanged(0, getItemCount());
    }
}
