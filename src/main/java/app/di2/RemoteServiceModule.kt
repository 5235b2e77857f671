/*
 * Dagger module that turns the named Retrofit instances into endpoint interfaces. TV, radio and
 * home use the back base URL, and live uses the front one.
 */
package app.di2

import dagger.Module
import dagger.Provides
import fr.telrobex.info.data.endpoints.home.HomeService
import fr.telrobex.info.data.endpoints.live.LiveService
import fr.telrobex.info.data.endpoints.radio.RadioService
import fr.telrobex.info.data.endpoints.tv.TvService
import javax.inject.Named
import retrofit2.Retrofit

@Module
class RemoteServiceModule {
    @Provides
    fun tvService(@Named(RetrofitModule.BACK_RETROFIT) retrofit: Retrofit): TvService {
        return retrofit.create(TvService::class.java)
    }

    @Provides
    fun radioService(@Named(RetrofitModule.BACK_RETROFIT) retrofit: Retrofit): RadioService {
        return retrofit.create(RadioService::class.java)
    }

    @Provides
    fun liveService(@Named(RetrofitModule.FRONT_RETROFIT) retrofit: Retrofit): LiveService {
        return retrofit.create(LiveService::class.java)
    }

    @Provides
    fun homeService(@Named(RetrofitModule.BACK_RETROFIT) retrofit: Retrofit): HomeService {
        return retrofit.create(HomeService::class.java)
    }
}
