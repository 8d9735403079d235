package app.aqi.loader;

import retrofit2.Call;

/** The full map's running request for the stations of the visible area; cancel drops its answer. */
public final class AqiDataLoader {
    public final Call<?> call;

    public AqiDataLoader(Call<?> call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
