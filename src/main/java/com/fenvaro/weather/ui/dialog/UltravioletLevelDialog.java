/*
 * Builds the UV index legend when the view is created: three parallel arrays give each level's
 * range text, name string and colour, and the loop turns index i of each into one table row of two
 * cells in that colour. The close button dismisses the dialog.
 */
package com.fenvaro.weather.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.BaseLayoutUltravioletInfoBinding;

/**
 * Explains the UV index: one row per level, its index range, in the level's colour. Shown on the
 * UV index layout of the app.
 */
public class UltravioletLevelDialog extends DialogFragment {

    public static final String TAG = "UltravioletLevelDialog";

    /**
     * RANGES, LEVELS and COLORS are read by the same index, so they must keep the same length and
     * order; RANGES.length alone bounds the loop.
     */
    private static final String[] RANGES = {"0-2", "3-5", "6-7", "8-10", "11+"};
    private static final int[] LEVELS = {R.string.co_uv_low, R.string.co_uv_moderate, R.string.co_uv_high,
            R.string.co_uv_very_high, R.string.co_uv_extreme};
    private static final int[] COLORS = {R.color.uv_level_0, R.color.uv_level_1, R.color.uv_level_3,
            R.color.uv_level_4, R.color.uv_level_5};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseLayoutUltravioletInfoBinding binding = BaseLayoutUltravioletInfoBinding.inflate(inflater, container, false);
        binding.tvTitle.setText(R.string.co_uv_index);
        binding.btnClose.setOnClickListener(v -> dismiss());
        for (int i = 0; i < RANGES.length; i++) {
            TableRow row = new TableRow(requireContext());
            // Resolved once per row so both cells share it; for example row 0 shows "0-2" and the
            // low-level string, both in uv_level_0's colour.
            int color = ContextCompat.getColor(requireContext(), COLORS[i]);
            row.addView(cell(RANGES[i], color));
            row.addView(cell(getString(LEVELS[i]), color));
            binding.tlContent.addView(row);
        }
        return binding.getRoot();
    }

    /**
     * Builds one plain text cell with the given text and colour; requireContext means it must run
     * while the fragment is attached.
     */
    private TextView cell(String text, int color) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(16, 8, 16, 8);
        return view;
    }
}
