/*
 * Relays the result of the all-apps request to a DataCallback. The response body goes to
 * onAllAppsLoaded, and a transport failure goes to onError.
 */
package app.api;

import com.hk.telvatia.response.DataAllAppResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AllAppsCallback implements Callback<DataAllAppResponse> {
    final DataCallback dataCallback;

    AllAppsCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onResponse(Call<DataAllAppResponse> call, Response<DataAllAppResponse> response) {
        this.dataCallback.onAllAppsLoaded(response.body());
    }

    @Override
    public void onFailure(Call<DataAllAppResponse> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        // If the throwable has no localized message, this callback's own toString() is sent
        // instead, so onError always gets a non-null string.
        if (localizedMessage != null) {
            this.dataCallback.onError(localizedMessage);
        } else {
            this.dataCallback.onError(this.toString());
        }
    }
}
