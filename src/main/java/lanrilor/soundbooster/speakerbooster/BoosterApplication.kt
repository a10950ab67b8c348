package lanrilor.soundbooster.speakerbooster

import android.app.Application
import androidx.core.content.ContextCompat
import app.api.ApiClientKt
import app.api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the parts the screens share: the application for EffectInstance and the web API client
 * for ApiClientKt, on the base URL of the api_base_url setting.
 */
class BoosterApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        EffectInstance.application = this

        // Answers reach the callbacks on the main thread, where they touch views.
        val retrofit = Retrofit.Builder()
            .baseUrl(getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .build()
        ApiClientKt.setRetrofit(retrofit)
        ApiClientKt.setApiService(retrofit.create(ApiService::class.java))
    }
}
