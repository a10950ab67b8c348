/*
 * Receives request results. Subclasses must handle errors and may override either load method.
 */
package app.api;

import com.hk.telvatia.response.DataAdsResponse;
import com.hk.telvatia.response.DataAllAppResponse;

public abstract class DataCallback {
    public void onAllAppsLoaded(DataAllAppResponse dataAllAppResponse) {
    }

    public void onAdsLoaded(DataAdsResponse dataAdsResponse) {
    }

    public abstract void onError(String message);
}
