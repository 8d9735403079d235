package callback;

import app.model.Payload;

import com.fenvaro.air.ui.AqiMapHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the map card's answer for the visible area: a successful answer becomes the card's
 * overlay data (aqiOverlayController), which refreshData looks at; a failed one leaves the card as it is.
 */
public final class AirMapCallback implements Callback<Payload> {
    public final AqiMapHolder holder;

    public AirMapCallback(AqiMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<Payload> call, Response<Payload> response) {
        if (response.isSuccessful() && response.body() != null) {
            holder.aqiOverlayController = response.body();
        }
    }

    @Override
    public void onFailure(Call<Payload> call, Throwable t) {
    }
}
