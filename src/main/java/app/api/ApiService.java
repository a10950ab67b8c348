/*
 * Declares two GET endpoints, each relative to the Retrofit base URL and each taking one query
 * parameter.
 */
package app.api;

import com.hk.telvatia.response.DataAdsResponse;
import com.hk.telvatia.response.DataAllAppResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("api/Apps/GetAll")
    Call<DataAllAppResponse> getAllApps(@Query("locale") String locale );

    @GET("api/AppDetails/GetByPackageName")
    Call<DataAdsResponse> getAdsByPackageName(@Query("packageName") String packageName );

}
