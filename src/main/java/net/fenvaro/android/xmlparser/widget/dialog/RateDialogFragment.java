package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.fenvaro.weather.R;

/**
 * Asks for a star rating. Four or five stars open the app's store page, fewer open a mail to the
 * feedback address; either way "APP_RATE" is stored, so the app does not ask again.
 */
public class RateDialogFragment extends DialogFragment {

    public static RateDialogFragment show(FragmentManager manager, String email, String packageName) {
        RateDialogFragment fragment = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("package", packageName);
        fragment.setArguments(args);
        fragment.show(manager, "RateDialogFragment");
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RatingBar ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1.0f);
        // The dialog stretches its view to its width; a RatingBar draws as many stars as fit its
        // width, so it sits in a frame at its own width.
        FrameLayout frame = new FrameLayout(requireContext());
        frame.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_dialog_title)
                .setView(frame)
                .setPositiveButton(R.string.rate_dialog_submit, (dialog, which) -> rate(Math.round(ratingBar.getRating())))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    void rate(int stars) {
        if (stars <= 0) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("APP_RATE", true).apply();
        Intent intent;
        if (stars >= 4) {
            String packageName = requireArguments().getString("package");
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + requireArguments().getString("email")));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
