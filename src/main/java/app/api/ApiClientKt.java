/*
 * Holds one shared Retrofit and ApiService in static fields and uses them to start two
 * asynchronous requests. setRetrofit and setApiService must both be given non-null values before
 * either fetch method is called. Otherwise the fetch throws a checked Exception through
 * sneakyThrow. Each fetch enqueues its call with a callback that later reports to the given
 * DataCallback.
 */
package app.api;

import com.hk.telvatia.response.DataAdsResponse;
import com.hk.telvatia.response.DataAllAppResponse;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class ApiClientKt {
	private static ApiService apiService;

	private static Retrofit retrofit;

	public static final ApiService getApiService() {
		return apiService;
	}

	public static final Retrofit getRetrofit() {
		return retrofit;
	}

	public static final void setApiService(ApiService service) {
		apiService = service;
	}

	public static final void setRetrofit(Retrofit retrofitInstance) {
		retrofit = retrofitInstance;
	}

	public static final void fetchAllApps(DataCallback dataCallback) {
		try {
			// Only checks that a Retrofit is stored; the request itself goes through the stored
			// ApiService.
			if (getRetrofit() == null) {
				throw new Exception("Retrofit cannot be Null!");
			} else if (getApiService() == null) {
				throw new Exception("Api Service not Created!!");
			} else {
				ApiService service = getApiService();
				Call<DataAllAppResponse> call;
				if (service != null) {
					// Sends the default locale's language code as the locale query, for example
					// "en" for an English locale.
					Locale locale = Locale.getDefault();
					call = service.getAllApps(locale.getLanguage());
				} else {
					call = null;
				}

				if (call != null) {
					call.enqueue(new AllAppsCallback(dataCallback));
				}

			}
		} catch (Throwable thrown) {
			// The checked Exception reaches the caller unchanged, even though this method has no
			// throws clause.
			throw sneakyThrow(thrown);
		}
	}

	public static final void fetchAds(String packageName, DataCallback dataCallback) {
		try {
			if (getRetrofit() == null) {
				throw new Exception("Retrofit cannot be Null!");
			} else if (getApiService() == null) {
				throw new Exception("Api Service not Created!!");
			} else {
				ApiService service = getApiService();
				Call<DataAdsResponse> call;
				if (service != null) {
					call = service.getAdsByPackageName(packageName);
				} else {
					call = null;
				}

				if (call != null) {
					call.enqueue(new AdsCallback(dataCallback));
				}

			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
