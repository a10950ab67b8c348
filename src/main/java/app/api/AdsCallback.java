/*
 * Adapts Retrofit's callback for the ads request to a DataCallback. It forwards the parsed body on
 * response and an error message on failure.
 */
package app.api;

import com.hk.telvatia.response.DataAdsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdsCallback implements Callback<DataAdsResponse> {
    final DataCallback dataCallback;

    AdsCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onResponse(Call<DataAdsResponse> call, Response<DataAdsResponse> response) {
        // Retrofit's body() is null when the HTTP status is not successful, so onAdsLoaded can
        // receive null.
        this.dataCallback.onAdsLoaded(response.body());
    }

    @Override
    public void onFailure(Call<DataAdsResponse> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        if (localizedMessage != null) {
            this.dataCallback.onError(localizedMessage);
        } else {
            this.dataCallback.onError(this.toString());
        }
    }
}
