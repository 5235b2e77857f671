/*
 * Wraps the Didomi consent SDK behind ConsentManager: it turns SDK readiness into a stream of
 * ConsentInfo and turns the SDK user status into ConsentState or Boolean answers. Callers run
 * initialize first. It starts the SDK, registers a ready callback that moves the state from
 * NOT_READY to READY, and attaches the event listener. Any exception during that sequence sets the
 * state to ERROR instead. The status queries catch DidomiNotReadyException, log it and return a
 * fixed default, so they can be called before the SDK is ready.
 */
package consent

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.core.AppConfig
import tracking.TrackEventUseCase
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.exceptions.DidomiNotReadyException
import app.utils2.Logger
import consent.model.ConsentInfo
import consent.model.ConsentState
import consent.model.NoticeState
import consent.model.PurposeId
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import tracking.piano.ConsentMode
import consent.usecase.GetPrivacyModeUseCase
import consent.usecase.SetPrivacyModeUseCase
import tracking.legacy.TrackersLegacy
import app.analytics4.AnalyticsVendor

class Consenter(
  setPrivacyModeUseCase: SetPrivacyModeUseCase,
  private val getPrivacyModeUseCase: GetPrivacyModeUseCase,
  trackEventUseCase: TrackEventUseCase,
  trackersLegacy: TrackersLegacy,
  private val appConfig: AppConfig
) : ConsentManager {

  private val eventListener: ConsentEventListener = ConsentEventListener(
        this, setPrivacyModeUseCase, getPrivacyModeUseCase, trackEventUseCase, trackersLegacy)

  val didomi: Didomi = Didomi.getInstance()

  companion object {
    private val TAG = Consenter::class.java.simpleName
  }

  /**
   * A BehaviorSubject replays its latest value, so a subscriber to getState that arrives after
   * readiness still sees READY or ERROR at once.
   */
  private val stateSubject = BehaviorSubject.createDefault(ConsentInfo.NOT_READY)
  /**
   * Holds no value until checkConsentRequired posts NOT_REQUIRED; postValue lets that call come
   * from any thread.
   */
  private var consentRequest = MutableLiveData<NoticeState>()


  override fun initialize(application: Application) {
    try {
      didomi.initialize(application, DidomiInitializeParameters(
                appConfig.didomiConfig.apiKey,
                "didomi_config.json",
                null,
                null,
                false))

      registerReadyCallback()
      addListener()
    } catch (e: Exception) {
      Logger.warn(TAG, e.toString())
      stateSubject.onNext(ConsentInfo.ERROR)
    }
  }

  override fun getState(): Observable<ConsentInfo> {
    return stateSubject
  }

  override fun showPreferences(activity: AppCompatActivity) {
    try {
      didomi.showPreferences(activity)
    } catch (e: DidomiNotReadyException) {
      Logger.warn(TAG, e.toString())
    }

  }

  override fun checkConsentRequired() {
    // When consent must be collected, nothing is posted here, so observers keep whatever value
    // they had.
    if (!didomi.shouldConsentBeCollected()) {
      consentRequest.postValue(NoticeState.NOT_REQUIRED)
    }
  }

  override fun setupUI(activity: AppCompatActivity) {
    // The UI is skipped while the state is NOT_READY or ERROR, or when the app config disables the
    // consent UI.
    if(stateSubject.value == ConsentInfo.READY && !appConfig.didomiConfig.isUiDisabled)
      didomi.setupUI(activity)
  }

  internal fun addListener() {
    didomi.addEventListener(eventListener)
  }

  private fun registerReadyCallback() {
    didomi.onReady { stateSubject.onNext(ConsentInfo.READY) }
  }

  override suspend fun getPianoConsent(): ConsentState {
    return when (getPrivacyModeUseCase.getPrivacyMode()) {
      ConsentMode.OPTIN -> ConsentState.ENABLED
      ConsentMode.OPTOUT -> ConsentState.DISABLED
      else -> ConsentState.EXEMPTED
    }
  }

  override fun getVendorConsent(vendorName: AnalyticsVendor): ConsentState {

    try {
      // Example: a vendor entry with enabled true gives ENABLED and false gives DISABLED, while a
      // missing entry or a null enabled gives EXEMPTED; if the SDK is not ready, the catch falls
      // through to DISABLED.
      val didomiVendor =didomi.currentUserStatus.vendors[vendorName.getVendorKey()]
      val consent = didomiVendor?.enabled
      return if(consent==true) ConsentState.ENABLED
      else if(consent==false) ConsentState.DISABLED
      else ConsentState.EXEMPTED
    } catch (e: DidomiNotReadyException){
      Logger.warn(TAG, e.toString())
    }

    return ConsentState.DISABLED

  }

  override fun getConsentRequest(): MutableLiveData<NoticeState> {
    return consentRequest
  }


  override fun isPurposeEnabled(purposeId: PurposeId): Boolean {
    return try {
      val didomiPurpose = didomi.currentUserStatus.purposes[purposeId.getPurposeKey()]
      // A purpose that is absent from the status map counts as not enabled.
      didomiPurpose?.enabled ?: false
    } catch (e: DidomiNotReadyException){
      Logger.warn(TAG, e.toString())
      false
    }

  }

  override fun reset() {
    didomi.reset()
  }

  override fun isCookiesDisabled(): Boolean {
    return try {
      didomi.userStatus.purposes.global.disabled.contains("coockies")
    } catch (e: DidomiNotReadyException){
      Logger.warn(TAG, e.toString())
      false
    }
  }
}
