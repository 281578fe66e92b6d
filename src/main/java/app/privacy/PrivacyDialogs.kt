/*
 * Builds the privacy consent dialogs and a location-permission prompt. showUserNotice and
 * showPrivacyDialog follow one recipe: pick a disagree message from the current network and
 * altitude state, then append a preview line whose privacy-policy name opens PersonalInfoActivity.
 * Each shows a dialog that outside taps and Back cannot close, then recolors its message and makes
 * the link tappable. Agreeing writes consent flags to NetworkUtil, AltitudeManager and preferences
 * before the UserNoticeCallback is told; showPrivacyDialog routes its buttons through
 * onFlexibleAgree or onFlexibleDisagree, which also log a click statistic through logAgreeEvent.
 */
package app.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AlertDialog

import com.coloros.compass.flat.CompassFragment.UserNoticeCallback
import com.coloros.compass.flat.PersonalInfoActivity

import app.altitude.AltitudeManager
import app.altitude.DeviceUtils
import app.altitude.StatsReporter
import app.altitude.NetworkUtil
import app.altitude.PreferenceHelper
import app.resid.ColorIds
import app.resid.StringIds

import app.resid.ViewIds
import dialog.AlertDialogBuilder
import theme.ThemeColorUtils
import com.coloros.compass.flat.R

object PrivacyDialogs {

    /**
     * Shows the first-run notice; a null context returns without showing anything. Only agreeing
     * changes state here: the disagree button just dismisses, and callBack hears nothing about a
     * refusal or a dismissal.
     */
    @JvmStatic
    fun showUserNotice(context: Context?, callBack: UserNoticeCallback) {
        context ?: return
        setOf('\u201C', '\u201D', '"')

        // Example: while network access is not yet allowed the plain feedback message is used;
        // once it is allowed, the access-network variant is shown instead.
        val disagreeStringId = if (!NetworkUtil.isNetworkAccessAllowed(context)) {
            StringIds.has_not_pressure_disagree_feedback_new
        } else {
            StringIds.has_not_pressure_disagree_feedback_new_access_network
        }

        val baseDisagreeText = context.getString(disagreeStringId)
        // Does nothing when invoked; on newer platforms it is registered so a Back gesture is
        // consumed instead of closing the dialog, and it is unregistered again on dismiss.
        val callback = OnBackInvokedCallback {  }

        val builder = AlertDialogBuilder(context)
        builder.setTitle(StringIds.user_notice_second_title_version_new)

        val privacyKeyword = context.getString(StringIds.compass_personal_privacy_policy)
        // The privacy-policy name is both inside the preview line and the single keyword to make
        // clickable; keywords and clickCallbacks hold one entry each, at matching positions.
        val keywords = ArrayList<String>().apply {
            add(privacyKeyword)
        }
        val previewText = context.getString(StringIds.check_for_details, privacyKeyword)

        val clickCallbacks = arrayListOf<SpanClickHelper.ClickCallback>(
            object : SpanClickHelper.ClickCallback {
                override fun onClick() {
                    // Rapid repeat taps are ignored so the details activity is not launched twice.
                    if (!DeviceUtils.isFastClick()) {
                        val intent = Intent(context, PersonalInfoActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            }
        )

        // The disagree text and the preview line are joined with a newline into one message before
        // the clickable span is added.
        val displayText = SpanClickHelper.buildClickableText(
            context,
            "$baseDisagreeText\n$previewText",
            keywords,
            clickCallbacks
        )

        builder.setMessage(displayText)
        // Agreeing grants altitude, network and location consent and unpauses altitude before
        // onAllowed runs. Unlike showPrivacyDialog, this handler has no fast-click guard.
        builder.setPositiveButton(StringIds.privacy_policy_agree_and_use, { dialog, _ ->
            NetworkUtil.setAltitudeEnabled(context, true)
            AltitudeManager.getInstance().setForcedAvailable(true)
            NetworkUtil.setNetworkAccessAllowed(context, true)
            AltitudeManager.getInstance().setPaused(false)
            NetworkUtil.setLocationEnabled(context, true)
            PreferenceHelper.putBoolean("allow_access_network", true)
            callBack.onAllowed()
        }, true)

        builder.setNegativeButton(StringIds.user_notice_disagree, { dialog, _ ->
            dialog.dismiss()
        })

        // Only removes the back callback; no UserNoticeCallback method is called on dismissal
        // here. The cast assumes the builder produced an androidx AlertDialog.
        builder.setOnDismissListener { dialog ->
            if (Build.VERSION.SDK_INT > 35) {
                val alertDialog = dialog as AlertDialog
                alertDialog.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
            }
        }

        val dialog = builder.show()
        // With outside taps disabled and Back consumed below, only the buttons can close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)

        // When SDK_INT exceeds 35, Back is intercepted by registering the empty callback;
        // otherwise the key listener returns true for KEYCODE_BACK, which consumes that key and
        // lets all other keys through.
        if (Build.VERSION.SDK_INT > 35) {
            dialog.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
            )
        } else {
            dialog.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        // Styling happens after show(), once the dialog's views exist; the ?. calls skip it if the
        // content panel or message view is missing. LinkMovementMethod is what lets taps reach the
        // clickable span.
        val contentView = dialog.findViewById<ViewGroup>(ViewIds.contentPanel)
        val message = contentView?.findViewById<TextView>(android.R.id.message)
        val textColor = ThemeColorUtils.getAttrColor(context, R.attr.couiColorLabelSecondary)
        message?.setTextColor(textColor)
        message?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows the additional-function consent dialog and returns it. showNetwork and altitude do not
     * affect the dialog's content; they are only passed on to choose the statistic label when a
     * button is pressed.
     */
    fun showPrivacyDialog(
        context: Context,
        showNetwork: Boolean,
        altitude: Boolean,
        callBack: UserNoticeCallback
    ): AlertDialog {
        // Four messages, chosen by network access and then by altitude availability. Example:
        // network allowed and canUseAltitude() false gives has_additional_disagree_access_network;
        // neither gives has_additional_disagree.
        var disagreeStringId = if (NetworkUtil.isNetworkAccessAllowed(context)) {
            if (AltitudeManager.getInstance().canUseAltitude()) {
                StringIds.has_additional_sealevel_disagree_access_network
            } else {
                StringIds.has_additional_disagree_access_network
            }
        } else {
            if (AltitudeManager.getInstance().canUseAltitude()) {
                StringIds.has_additional_sealevel_disagree
            } else {
                StringIds.has_additional_disagree
            }
        }

        setOf('\u201C', '\u201D', '"')
        val baseDisagreeText = context.getString(disagreeStringId)
        val callback = OnBackInvokedCallback {  }

        val builder = AlertDialogBuilder(context)
        builder.setTitle(context.getString(StringIds.user_notice_second_title_version_new))

        val privacyKeyword = context.getString(StringIds.compass_personal_privacy_policy)
        val keywords = ArrayList<String>().apply {
            add(privacyKeyword)
        }
        val previewText = context.getString(StringIds.check_for_details, privacyKeyword)

        val clickCallbacks = arrayListOf<SpanClickHelper.ClickCallback>(
            PrivacyLinkAction(context)
        )

        val displayText = SpanClickHelper.buildClickableText(
            context,
            "$baseDisagreeText\n$previewText",
            keywords,
            clickCallbacks
        )

        builder.setMessage(displayText)

        // A fast repeat click returns early and leaves the dialog open; otherwise consent is
        // recorded and callBack notified before dismiss().
        builder.setPositiveButton(StringIds.privacy_policy_agree_and_use, { dialog, _ ->
            if (DeviceUtils.isFastClick()) {
                return@setPositiveButton
            }
            onFlexibleAgree(context, showNetwork, altitude, callBack)
            dialog.dismiss()
        }, true)

        // Disagree follows the same guard and order, recording the refusal and calling onDenied
        // before dismissing.
        builder.setNegativeButton(StringIds.user_notice_disagree, { dialog, _ ->
            if (DeviceUtils.isFastClick()) {
                return@setNegativeButton
            }
            onFlexibleDisagree(context, showNetwork, altitude, callBack)
            dialog.dismiss()
        })

        // Runs on every dismissal, so onDismiss follows onAllowed or onDenied whenever a button
        // closed the dialog.
        builder.setOnDismissListener { dialog ->
            callBack.onDismiss()
            if (Build.VERSION.SDK_INT > 35) {
                val alertDialog = dialog as AlertDialog
                alertDialog.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
            }
        }

        val dialog = builder.show()
        dialog.setCanceledOnTouchOutside(false)

        val contentView = dialog.findViewById<ViewGroup>(ViewIds.contentPanel)
        val message = contentView?.findViewById<TextView>(android.R.id.message)
        // Unlike showUserNotice, the message color comes from a color resource rather than a theme
        // attribute.
        message?.setTextColor(context.getColor(ColorIds.dialog_message_color))
        message?.movementMethod = LinkMovementMethod.getInstance()

        // Same Back handling as in showUserNotice, applied here after the styling.
        if (Build.VERSION.SDK_INT > 35) {
            dialog.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
            )
        } else {
            dialog.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        return dialog
    }

    /**
     * A null activity returns before anything is reported. Otherwise the no-permission event is
     * reported as soon as the prompt is requested, whatever the user then chooses.
     */
    fun showLocationPermissionDialog(activity: Activity?) {
        activity ?: return
        StatsReporter.reportNormal("event_user_type_no_permission", activity)

        // The altitude wording is used only while AltitudeManager reports that altitude can be
        // used.
        val messageId = if (AltitudeManager.getInstance().canUseAltitude()) {
            StringIds.color_runtime_location_dialog_message_altitude
        } else {
            StringIds.color_runtime_location_dialog_message
        }

        // setCancelable(false) keeps Back and outside taps from closing the prompt, so only its
        // two buttons act.
        val dialog = AlertDialogBuilder(activity)
            .setTitle(StringIds.color_runtime_location_dialog_title)
            .setMessage(messageId)
            .setPositiveButton(StringIds.go_to_set) { dialogInterface, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Points the settings screen at this app's own details page through a package URI;
                // 9999 is the request code the activity's onActivityResult will receive.
                val uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null)
                intent.setData(uri)
                activity.startActivityForResult(intent, 9999)
            }
            .setNegativeButton(StringIds.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .setCancelable(false)
            .create()

        dialog.show()
    }

    /**
     * Grants every consent that showUserNotice's agree path grants, and also marks the flexible
     * agreement in NetworkUtil and under key_flexible_agree. State is written before onAllowed so
     * the callback sees it; the statistic is logged last with result 1.
     */
    private fun onFlexibleAgree(
        context: Context,
        showNetwork: Boolean,
        altitude: Boolean,
        callBack: UserNoticeCallback
    ) {
        NetworkUtil.setAltitudeEnabled(context, true)
        AltitudeManager.getInstance().setForcedAvailable(true)
        NetworkUtil.setNetworkAccessAllowed(context, true)
        AltitudeManager.getInstance().setPaused(false)
        NetworkUtil.setLocationEnabled(context, true)
        NetworkUtil.setFlexibleAgreed(context, true)
        PreferenceHelper.putBoolean("key_flexible_agree", true)
        callBack.onAllowed()
        logAgreeEvent(context, showNetwork, altitude, 1)
    }

    /**
     * Turns altitude off and withdraws its forced availability and the flexible agreement, but
     * leaves network access and location as they were; result 0 is logged after onDenied.
     */
    private fun onFlexibleDisagree(
        context: Context,
        showNetwork: Boolean,
        altitude: Boolean,
        callBack: UserNoticeCallback
    ) {
        NetworkUtil.setAltitudeEnabled(context, false)
        AltitudeManager.getInstance().setForcedAvailable(false)
        NetworkUtil.setFlexibleAgreed(context, false)
        callBack.onDenied()
        logAgreeEvent(context, showNetwork, altitude, 0)
    }

    /**
     * Label choice: showNetwork with altitude gives altitude_agree, showNetwork alone gives
     * network_function_agree, and without showNetwork it is function_agree regardless of altitude.
     * result is 1 from the agree path and 0 from the disagree path.
     */
    private fun logAgreeEvent(context: Context, showNetwork: Boolean, altitude: Boolean, result: Int) {
        if (showNetwork) {
            if (altitude) {
                StatsReporter.reportAdditionalFunction(
                    context,
                    "additional_function_button_click",
                    result,
                    "altitude_agree"
                )
            } else {
                StatsReporter.reportAdditionalFunction(
                    context,
                    "additional_function_button_click",
                    result,
                    "network_function_agree"
                )
            }
        } else {
            StatsReporter.reportAdditionalFunction(
                context,
                "additional_function_button_click",
                result,
                "function_agree"
            )
        }
    }

    /**
     * Same behaviour as the inline callback in showUserNotice: opens PersonalInfoActivity unless
     * the tap is a fast repeat.
     */
    private class PrivacyLinkAction(private val context: Context) : SpanClickHelper.ClickCallback {
        override fun onClick() {
            if (!DeviceUtils.isFastClick()) {
                val intent = Intent(context, PersonalInfoActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
