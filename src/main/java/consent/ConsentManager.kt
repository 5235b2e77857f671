package consent

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.analytics4.AnalyticsVendor
import consent.model.ConsentInfo
import consent.model.ConsentState
import consent.model.NoticeState
import consent.model.PurposeId
import io.reactivex.Observable

/**
 * The consent platform (CMP) as the app, the players and the trackers see it. Consenter implements
 * it over the Didomi SDK.
 */
interface ConsentManager {
    fun initialize(application: Application)
    fun getState(): Observable<ConsentInfo>
    fun consentFlow(): Observable<ConsentInfo> = getState()
    fun showPreferences(activity: AppCompatActivity)
    fun checkConsentRequired()
    fun setupUI(activity: AppCompatActivity)
    suspend fun getPianoConsent(): ConsentState
    fun getVendorConsent(vendorName: AnalyticsVendor): ConsentState
    fun getConsentRequest(): MutableLiveData<NoticeState>
    fun noticeViewer(): NoticeViewer = NoticeViewer(getConsentRequest())
    fun isPurposeEnabled(purposeId: PurposeId): Boolean
    fun isCookiesDisabled(): Boolean
    fun reset()
}

/**
 * Publishes whether the consent notice is shown, through the consent request's live data.
 */
class NoticeViewer(private val consentRequest: MutableLiveData<NoticeState>) {
    fun setNoticeState(state: NoticeState) {
        consentRequest.postValue(state)
    }
}
