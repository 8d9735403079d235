/*
 * Stores an AirQualityData with a PM2.5 of 60.9 and a CO of -1 under id 7 in the shared
 * AirQualityRepository, then binds an AqiDashHolder to that id and expects six rows. It creates
 * and binds row 0 by hand, clicks it, and reads the level text in the dialog that opens.
 */
package com.fenvaro.air.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.AirQualityData;
import app.repository.AirQualityRepository;

/** The pollutant card of a city: six readings, each opening its level's detail. */
@RunWith(RobolectricTestRunner.class)
public class AqiDashHolderTest {

    @Test
    public void pollutantCardShowsReadingsAndOpensDetail() {
        AirQualityData data = new AirQualityData();
        data.pm25 = 60.9;
        // Even with CO set to -1, the count below still expects six rows.
        data.co = -1;
        AirQualityRepository.instance.airQuality.put(7, data);
        Context context = RuntimeEnvironment.getApplication();
        AqiDashHolder card = new AqiDashHolder(context, null);
        card.setCityId(7);
        assertEquals(6, card.adapter.getItemCount());

        RecyclerView.ViewHolder pm25 = card.adapter.onCreateViewHolder(card.recyclerView, 0);
        // Row 0 is the PM2.5 row, and its click listener is set during binding.
        card.adapter.onBindViewHolder(pm25, 0);
        pm25.itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A PM2.5 of 60.9 must read as the aqi_level_1 text.
        assertEquals(context.getString(R.string.aqi_level_1),
                ((TextView) dialog.findViewById(R.id.aqi_detail_level)).getText().toString());
    }
}
