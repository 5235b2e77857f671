/*
 * Fetches three kinds of push alerts in a fixed priority order (breaking news, then marketing,
 * then live direct alerts) and publishes them through LiveData for the alert UI. alertType holds
 * the current stage. selectAlertType starts a fetch for the first stage enabled in the stored
 * preferences, and advanceAlertType turns off the finished stage's preference and moves on. Each
 * successful non-empty fetch replaces the contents of alertStore, which updateCurrentAlert walks
 * one alert at a time. Direct alerts are polled every 10 seconds on a background scheduler until
 * that stage ends or the view model is cleared.
 */
package app.pushalert

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.BreakingNewsUseCase
import app.alerts.LiveAlertUseCase
import app.alerts.MarketingAlertUseCase
import app.result.Result
import app.notification3.PushAlertPreferences
import app.notification3.PushAlertQueue
import fr.telrobex.apps.info.data.entity.PushAlertType
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity
import fr.telrobex.apps.info.presentation.internal.Application
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class NewsAlertViewModel(
    private val getBreakingNewsUseCase: BreakingNewsUseCase,
    private val getAlertMarketingUseCase: MarketingAlertUseCase,
    private val getLiveAlertUseCase: LiveAlertUseCase
) : ViewModel() {

    private var scheduler: ScheduledExecutorService? = null;

    val breakingNewsAlerts = MutableLiveData<app.result.Result<NewsEntity>>()
    val directAlerts = MutableLiveData<app.result.Result<List<NewsEntity>>>()
    val marketingAlerts = MutableLiveData<app.result.Result<NewsEntity>>()

    val currentAlert = MutableLiveData<app.result.Result<NewsEntity>>()

    var alertType : PushAlertType = PushAlertType.NONE

    private val alertStore = PushAlertQueue()

    /**
     * Moves the stage machine forward after the current kind of alert has been shown. Breaking
     * news goes to marketing and marketing to direct, each time disabling the finished kind in
     * preferences before selectAlertType looks again, so that kind is skipped afterwards. From
     * direct it stops polling and ends at NONE; from NONE nothing happens.
     */
    fun advanceAlertType() {
        when (alertType) {
            PushAlertType.ALERT_BREAKING_NEWS -> {
                getAlertSettings()?.setBreakingNewsAvailable(false)
                alertType = PushAlertType.ALERT_MARKETING
                selectAlertType()

            }
            PushAlertType.ALERT_MARKETING -> {
                getAlertSettings()?.setMarketingAvailable(false)
                alertType = PushAlertType.ALERT_DIRECT
                selectAlertType()
            }
            PushAlertType.ALERT_DIRECT -> {
                getAlertSettings()?.setDirectAvailable(false)
                stopPolling()
                alertType = PushAlertType.NONE
            }
            else -> {

            }
        }

    }

    /**
     * When the queue returns null, currentAlert keeps its last value.
     */
    fun updateCurrentAlert(currentContent: NewsEntity) {
        val nextAlert = alertStore.getNextAlert(currentContent)
        
        if (nextAlert != null) {
            currentAlert.postValue(app.result.Result.Success(nextAlert))
        }
    }


    private fun getAlertSettings() : PushAlertPreferences? {
        return Application.getInstance().deviceStorage
    }

    /**
     * An empty result, a disabled flag or missing preferences all fall through to the marketing
     * stage, so the chain keeps going without breaking news.
     */
    private fun handleBreakingNews(result: List<NewsEntity>) {
        if (result.isNotEmpty() && getAlertSettings()?.isBreakingNewsAvailable() == true) {
            alertStore.replaceAlerts(result)
            alertType = PushAlertType.ALERT_BREAKING_NEWS
            NewsAlertNotifier.notifyNewAlert()
            breakingNewsAlerts.postValue(app.result.Result.Success(result.first()))
        } else {
            alertType = PushAlertType.ALERT_MARKETING
            selectAlertType()
        }
    }

    /**
     * Unlike the other stages, the whole list is posted and no notification is raised. An empty or
     * disabled result leaves alertType unchanged, and the next poll tries again.
     */
    private fun handleDirectAlerts(result: List<NewsEntity>) {
        if (result.isNotEmpty() && getAlertSettings()?.isDirectAvailable() == true) {
            alertStore.replaceAlerts(result)
            directAlerts.postValue(app.result.Result.Success(result))
            alertType = PushAlertType.ALERT_DIRECT

        }
    }

    /**
     * Unlike breaking news, an empty or disabled result stops here without moving on to the direct
     * stage.
     */
    private fun handleMarketingAlerts(result: List<NewsEntity>) {
        if (result.isNotEmpty() && getAlertSettings()?.isMarketingAvailable() == true) {
            alertStore.replaceAlerts(result)


            result.first()?.let {
                alertType = PushAlertType.ALERT_MARKETING
                NewsAlertNotifier.notifyNewAlert()
                marketingAlerts.postValue(app.result.Result.Success(it))
            }


        }
    }

    /**
     * A stage qualifies only if its preference flag is true and alertType is that stage or NONE;
     * the first match in priority order wins. For example, with alertType MARKETING and breaking
     * news still enabled, hasBreakingNewsAlerts is false because the type is neither BREAKING_NEWS
     * nor NONE, so marketing is requested. With no preferences, every check is false and nothing
     * starts.
     */
    fun selectAlertType() {
        val hasBreakingNewsAlerts = getAlertSettings()?.isBreakingNewsAvailable() == true &&
                (alertType == PushAlertType.ALERT_BREAKING_NEWS ||
                        alertType == PushAlertType.NONE)
        val hasMarketingAlerts = getAlertSettings()?.isMarketingAvailable() == true &&
                (alertType == PushAlertType.ALERT_MARKETING ||
                        alertType == PushAlertType.NONE)
        val hasDirectAlerts = getAlertSettings()?.isDirectAvailable() == true &&
                (alertType == PushAlertType.ALERT_DIRECT ||
                        alertType == PushAlertType.NONE)



        when {
            hasBreakingNewsAlerts -> {
                requestBreakingNewsAlerts()
            }
            hasMarketingAlerts -> {
                requestMarketingAlerts()
            }
            hasDirectAlerts -> {
                startPolling()
            }
        }
    }

    fun requestBreakingNewsAlerts() {
        viewModelScope.launch {
            val articles = getBreakingNewsUseCase.fetchBreakingNews()

            when (articles) {
                is Result.Success -> {
                    handleBreakingNews(articles.data)
                }

                is Result.Error -> {
                    // Errors go to the same LiveData as successes, and observers tell them apart
                    // by the Result subtype. Any other Result state is ignored.
                    breakingNewsAlerts.postValue(app.result.Result.Error(articles.message, null, exception = articles.cause))
                }
                else -> {}

            }
        }
    }

    private fun requestDirectAlerts() {

        viewModelScope.launch {
            val alerts = getLiveAlertUseCase.fetchLiveAlert()

            when (alerts) {
                is Result.Success -> {
                    handleDirectAlerts(alerts.data)
                }
                is Result.Error -> {
                    directAlerts.postValue(app.result.Result.Error(alerts.message, null, exception = alerts.cause))
                }
                else -> {}
            }

        }
    }

    fun requestMarketingAlerts() {
        viewModelScope.launch {
            val alerts = getAlertMarketingUseCase.fetchMarketingAlert()

            when (alerts) {
                is Result.Success -> {
                    handleMarketingAlerts(alerts.data)
                }
                is Result.Error -> {
                    marketingAlerts.postValue(app.result.Result.Error(alerts.message, null, exception = alerts.cause))
                }
                else -> {}
            }
        }
    }

    fun startPolling() {
        // Shutting down any earlier executor first keeps a single polling loop running. With no
        // initial delay the first fetch starts at once, then repeats every 10 seconds.
        scheduler?.shutdownNow();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        val initialDelay = 0L
        val period = 10L
        scheduler?.scheduleAtFixedRate({
            // The timer thread only launches a coroutine in viewModelScope, so the fetch and its
            // handling run in that scope rather than on this thread.
            requestDirectAlerts()
        }, initialDelay, period, TimeUnit.SECONDS)
    }

    fun stopPolling() {
        scheduler?.shutdownNow();
    }

    /**
     * Stops the executor so its thread stops firing once the view model is gone.
     */
    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }

}
