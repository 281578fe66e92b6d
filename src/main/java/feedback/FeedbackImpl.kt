/*
 * Adapts the customer feedback SDK to FeedbackChannel. init configures the FeedbackHelper
 * instance, starts an id lookup and, unless checkNetwork is set, decides network consent from the
 * privacy-policy state. startFeedback then forces consent on, makes sure an id exists, opens the
 * feedback page and installs a request listener. That listener turns each batch of RequestData
 * into CollectionData for CollectionHandler; helper and requestRegistered are the state shared
 * between these calls.
 */
package feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.coloros.compass.flat.CompassApplication
import com.coloros.compass.plugin.InternetAgreeService
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.model.RequestData

import app.altitude.DeviceUtils
import app.altitude.Logger
import app.privacy.PrivacyPolicyManager
import collectionhandler.CollectionData
import collectionhandler.CollectionHandler
import theme.ThemeColorUtils
import identity.IdProvider

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.SdkInitializer
import com.coloros.compass.flat.R

/**
 * 反馈频道实现。
 *
 * 封装 FeedbackHelper 操作，并注册请求监听以收集用户数据。
 */
class FeedbackImpl : FeedbackChannel {

    /**
     * Set by init or, if init never ran, fetched on the first startFeedback; calls go through ?.
     * so a null helper skips them without error.
     */
    private var helper: FeedbackHelper? = null
    /**
     * True while the request listener is installed; it stops registerRequestListener from
     * installing a second one.
     */
    private var requestRegistered = false

    override fun init(context: Context, checkNetwork: Boolean) {
        helper = FeedbackHelper.getInstance(context)

        // The large-screen orientation depends only on whether the device is portrait-only; the
        // common orientation type is set the same way on every device.
        if (DeviceUtils.isPortraitOnlyDevice()) {
            helper?.setLargeScreenOrientation(1)
        } else {
            helper?.setLargeScreenOrientation(3)
        }

        helper?.setCommonOrientationType(1)

        SdkInitializer.init(context)
        // A successful lookup becomes the SDK id; a failure is only logged, leaving the id empty
        // so startFeedback fetches one itself.
        OpenIdHelper.instance.restart(object : OpenIdHelper.IdListener {
            override fun onSuccess(serviceInfo: String) {
                FeedbackHelper.setId(serviceInfo)
            }

            override fun onError(reason: String) {
                Logger.error(TAG, "onFailed $reason")
            }
        })

        // With checkNetwork true none of the consent setup below runs. Otherwise consent is
        // granted only when no agreement is pending and the policy is agreed (needsAgreement
        // false, isAgreed true); any other combination sets it false and waits for the SDK's
        // network status result.
        if (!checkNetwork) {
            if (!PrivacyPolicyManager.getInstance().needsAgreement(context) &&
                PrivacyPolicyManager.getInstance().isAgreed(context)) {
                FeedbackHelper.setNetworkUserAgree(true)
            } else {
                helper?.setNetworkStatusListener(object : FeedbackHelper.NetworkStatusListener {
                    override fun returnNetworkStatus(result: Boolean) {
                        Logger.debug(TAG, "setNetworkStatus result $result")
                        // Only a positive result starts InternetAgreeService; a negative one is
                        // just logged.
                        if (result) {
                            context.startService(Intent(context, InternetAgreeService::class.java))
                        }
                    }
                })
                FeedbackHelper.setNetworkUserAgree(false)
            }
            // Applied after either consent branch.
            FeedbackHelper.setDataSavedCountry(0)
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun startFeedback(activity: Activity?) {
        // Lets startFeedback work without a prior init, though none of init's orientation or
        // consent setup is applied then.
        if (helper == null) {
            helper = FeedbackHelper.getInstance(activity)
        }

        // A null activity is only logged; the calls below still run with it.
        if (activity == null) {
            Logger.error(TAG, "startFeedBackPage -- > activity is null")
        }

        // Consent is forced on here, overriding whatever init decided.
        FeedbackHelper.setNetworkUserAgree(true)
        FeedbackHelper.setDataSavedCountry(0)
        FeedbackHelper.setThemeColor(ThemeColorUtils.getAttrColor(activity, R.attr.couiColorPrimary))

        // Without an id, it is fetched on a background dispatcher: IdProvider is initialised,
        // queried and released in that order, then the id is set and the page opened on Main. The
        // !! throws if the application instance is null.
        if (TextUtils.isEmpty(FeedbackHelper.getId())) {
            GlobalScope.launch {
                val context = CompassApplication.getInstance()!!
                IdProvider.init(context)
                val id = IdProvider.getId(context)
                IdProvider.release(context)

                withContext(Dispatchers.Main) {
                    FeedbackHelper.setId(id)
                    helper?.openFeedback(activity)
                }
            }
        } else {
            helper?.openFeedback(activity)
        }

        // Runs right after the coroutine is launched, so on the async path the listener can be
        // installed before the page opens.
        registerRequestListener()
    }

    /**
     * Enabling installs the listener unless it is installed already. Disabling clears both the
     * flag and the listener, so the next startFeedback registers again.
     */
    override fun setRequestListenerEnabled(enabled: Boolean) {
        if (enabled) {
            registerRequestListener()
            return
        }
        requestRegistered = false
        FeedbackHelper.setRequestMadeListener(null)
    }

    /**
     * Repeat calls return early because the flag is set before the listener is installed.
     */
    private fun registerRequestListener() {
        if (requestRegistered) {
            return
        }
        requestRegistered = true
        FeedbackHelper.setRequestMadeListener(object : FeedbackHelper.RequestMadeCallback {
            override fun onRequestMade(request: List<RequestData>) {
                collectRequests(request)
            }
        })
    }

    /**
     * Each matched RequestData adds one CollectionData, except Contact, which is skipped when
     * makeContactData returns null. The whole list is inserted once at the end, even when it is
     * empty.
     */
    private fun collectRequests(request: List<RequestData>) {
        val collectionDataList = ArrayList<CollectionData>()
        Logger.debug(TAG, "feedback collect start ============================")

        for (data in request) {
            when (data) {
                is RequestData.OpenId -> {
                    val collectionData = CollectionHandler.makeOpenIdData(data.content)
                    collectionDataList.add(collectionData)
                    Logger.debug(TAG, "OpenId collect  des = ${data.des}")
                }
                is RequestData.Brand -> {
                    Logger.debug(TAG, "Brand collect  des = ${data.des} content = content =${data.content}")
                    val collectionData = CollectionHandler.makeBrandData(data.content)
                    collectionDataList.add(collectionData)
                }
                is RequestData.Model -> {
                    val collectionData = CollectionHandler.makeModelData(data.content)
                    collectionDataList.add(collectionData)
                    Logger.debug(TAG, "Model collect  des = ${data.des} content =${data.content}")
                }
                is RequestData.Os -> {
                    val collectionData = CollectionHandler.makeOsVersionData(data.content)
                    collectionDataList.add(collectionData)
                    Logger.debug(TAG, "Os collect  des = ${data.des} content =${data.content}")
                }
                is RequestData.Contact -> {
                    val collectionData = CollectionHandler.makeContactData(data.content)
                    if (collectionData != null) {
                        collectionDataList.add(collectionData)
                    }
                    Logger.debug(TAG, "Contact collect  des = ${data.des}")
                }
                is RequestData.Log -> {
                    val collectionData = CollectionHandler.makeErrorLogData(data.content)
                    collectionDataList.add(collectionData)
                    Logger.debug(TAG, "Log collect  des = ${data.des} content =${data.content}")
                }
                is RequestData.Statistics -> {
                    val collectionData = CollectionHandler.makeStatisticsData(data.content)
                    collectionDataList.add(collectionData)
                    Logger.debug(TAG, "Statistics collect  des = ${data.des} content =${data.content}")
                }
                is RequestData.Feedback -> {
                    val collectionData = CollectionHandler.makeFeedbackData(data.content)
                    collectionDataList.add(collectionData)
                    Logger.debug(TAG, "feedback collect Feedback des = ${data.des} content =${data.content}")
                }
            }
        }

        Logger.debug(TAG, "feedback collect end ============================")
        CollectionHandler.insertCollectionDataList(collectionDataList)
    }

    companion object {
        private const val TAG = "FeedbackImpl"
    }
}
