/*
 * Shows a personal privacy settings screen with three entries: a link to the privacy statement, a
 * switch for location access, and an entry that withdraws consent to the privacy policy.
 * onCreatePreferences binds the three entries. After that, updateLocalSwitch and
 * initRevokePreference re-read the stored location, permission and altitude flags after anything
 * that may change them: resume, a switch change, a dialog result or revocation. Turning the switch
 * on leads to a runtime permission request or to the user notice dialog, while turning it off or
 * confirming revocation writes the settings directly. Both dialogs are kept in fields so a
 * configuration change can rebuild them and back handling can close the revoke dialog.
 */
package com.coloros.compass.flat

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.coloros.compass.flat.R.attr as AttrIds
import androidx.core.graphics.ColorUtils
import ui.CompatUtils
import dialog.AlertDialogBuilder
import app.privacy.PrivacyDialogs
import app.privacy.SpanClickHelper
import app.resid.ColorIds
import app.resid.StringIds
import app.resid.XmlIds
import settings.BasePreferenceFragment
import theme.ThemeColorUtils
import app.altitude.AltitudeManager
import app.altitude.ClickFilter
import app.altitude.DeviceUtils
import app.altitude.StatsReporter
import app.altitude.Logger
import app.altitude.LongitudeState
import app.altitude.NetworkUtil
import app.altitude.PreferenceHelper
import app.resid.ViewIds
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference

class PersonalPrivacyFragment : BasePreferenceFragment(),
    PermissionHelper.PermissionGrantListener {
    /**
     * Opens the statement page or PersonalInfoActivity when clicked; it is looked up by key, so it
     * stays null if the XML lacks that key, and every use is null-safe.
     */
    private var privacyPreference: Preference? = null
    /**
     * Shown as checked only when location is enabled and permission is granted; its title depends
     * on whether altitude can be used.
     */
    private var accessInfoSwitch: COUISwitchPreference? = null
    /**
     * Enabled only while altitude or location is on, so there is something to withdraw.
     */
    private var revokePreference: Preference? = null

    private var pendingPressureCheck = false
    /**
     * Kept so onConfigurationChanged can dismiss the notice dialog and show it again for the new
     * configuration.
     */
    private var locationPromptDialog: AlertDialog? = null
    private var awaitingConsent = false
    /**
     * The revoke dialog currently shown; dismissDialogs, the button handlers and the back callback
     * all act on this field.
     */
    private var showRevokeDialog: AlertDialog? = null
    private var locationDeniedByUser = false

    /**
     * Built on first use and null if the fragment has no activity at that moment; the fragment
     * passes itself as the grant listener.
     */
    private val helper by lazy {
        activity?.let {
            PermissionHelper(activity, null, this)
        }
    }
    /**
     * One shared listener instance, so the repeated assignment in updateLocalSwitch does not
     * create new objects.
     */
    private val switchChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        onSwitchChanged(preference, newValue)
    }
    /**
     * Registered on the revoke dialog's dispatcher on newer platforms; it must be the same
     * instance later passed to unregister.
     */
    private val backKeyPressedHandler = OnBackInvokedCallback {
        onBackPressed()
    }

    /**
     * Dismisses the revoke dialog before removing the back callback from that same dialog's
     * dispatcher.
     */
    fun dismissDialogs() {
        if (showRevokeDialog?.isShowing == true) {
            showRevokeDialog?.dismiss()
        }
        unregisterOnBackCallback()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the switch on resume, since location or permission may have changed in system
        // settings while the screen was hidden.
        updateLocalSwitch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // Applies a view flag from CompatUtils to the root view returned by the base class.
            CompatUtils.setViewFlag(this, false)
        }
    }

    override fun onPrivacyOptionChanged(turnOn: Boolean) {
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        addPreferencesFromResource(XmlIds.privacy_fragment)
        privacyPreference = findPreference("preferences_personal_privacy")
        privacyPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onPrivacyClick(it)
        }
        revokePreference = findPreference("revoke_personal_privacy_policy")
        // Runs before the click listener is attached so the enabled state and title colour are
        // correct on first display.
        initRevokePreference()
        revokePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onRevokeClick(it)
        }
        accessInfoSwitch = findPreference("preferences_switch_access_info")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dialogs are rebuilt instead of kept so their layout and resources match the new
        // configuration.
        if (locationPromptDialog?.isShowing == true) {
            locationPromptDialog?.dismiss()
            showUserNoticeDialog(
                AltitudeManager.getInstance().isPressureSensorAvailable(),
                locationDeniedByUser
            )
        }
        if (showRevokeDialog?.isShowing == true) {
            showRevokeDialog?.dismiss()
            showPersonalPrivacyRevokeDialog()
        }
    }

    private fun updateLocalSwitch() {
        // Both the location toggle and the granted permission are required; either one missing
        // shows the switch as off.
        val isLocationEnabled = NetworkUtil.isLocationEnabled(context) && LongitudeState.hasLocationPermission()
        accessInfoSwitch?.apply {
            title = getString(
                if (!AltitudeManager.getInstance().canUseAltitude()) {
                    StringIds.check_lon_lat_function_switch_title
                } else {
                    StringIds.access_info_switch_title
                }
            )
            isChecked = isLocationEnabled
            onPreferenceChangeListener = switchChangeListener
        }
    }

    private fun initRevokePreference() {
        val isAltitudeOn = NetworkUtil.isAltitudeEnabled(context)
        val isLocationOn = NetworkUtil.isLocationEnabled(context) && LongitudeState.hasLocationPermission()
        // For example, with altitude off and location on, enabled is true; with both off, the
        // entry is disabled.
        val enabled = isAltitudeOn || isLocationOn

        revokePreference?.isEnabled = enabled
        // Reads back the state just assigned, picking the theme primary colour when enabled and
        // the plain title colour when disabled.
        val baseColor = if (revokePreference?.isEnabled == true) {
            ThemeColorUtils.getThemeColor(context, AttrIds.couiColorPrimary, 0)
        } else {
            resources.getColor(ColorIds.coui_preference_compass_title_color)
        }
        (revokePreference as? COUIPreference)?.setTitleColor(
            ColorUtils.compositeColors(
                baseColor,
                resources.getColor(ColorIds.coui_preference_compass_title_color)
            )
        )
    }

    private fun onBackPressed() {
        dismissDialogs()
        // Called from the back callback, so a back press closes the revoke dialog and clears the
        // waiting state.
        awaitingConsent = false
    }

    private fun onSwitchChanged(preference: Preference, newValue: Any?): Boolean {
        if (preference == accessInfoSwitch) {
            // A rapid repeat tap is rejected by returning false, which leaves the switch
            // unchanged.
            if (ClickFilter.isFastClick()) {
                return false
            }
            val isChecked = newValue as Boolean
            PreferenceHelper.putBoolean("preferences_switch_access_info", isChecked)
            // Turning off takes effect at once: the switch, the stored location flag and the
            // revoke entry are updated and the change is reported.
            if (!isChecked) {
                accessInfoSwitch?.isChecked = isChecked
                NetworkUtil.setLocationEnabled(context, isChecked)
                initRevokePreference()
                context?.let {
                    StatsReporter.reportSwitch(it, "location_switch_click", isChecked)
                }
                return true
            } else {
                locationDeniedByUser = false
                // With location already enabled only the runtime permission is missing, so it is
                // requested directly; otherwise the notice dialog asks first.
                if (NetworkUtil.isLocationEnabled(context)) {
                    helper?.requestPermission(activity)
                } else {
                    showUserNoticeDialog(
                        AltitudeManager.getInstance().isPressureSensorAvailable(),
                        locationDeniedByUser
                    )
                }
            }
        }
        return false
    }

    private fun onPrivacyClick(preference: Preference): Boolean {
        openAboutActivity()
        return true
    }

    private fun openAboutActivity() {
        context?.let {
            StatsReporter.reportSettingClick("event_key_setting_user_privacy", it)
        }
        // When the check is disabled, the statement page of the other package is opened with extra
        // flag 2; any launch failure, such as that package being absent, is logged instead of
        // thrown.
        if (DeviceUtils.isCheckDisabled()) {
            try {
                val intent = Intent("com.coloros.bootreg.activity.statementpage")
                intent.setPackage("com.coloros.bootreg")
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("statement_intent_flag", 2)
                startActivity(intent)
            } catch (e: Exception) {
                Logger.error("AboutActivity", "e:" + e.message)
            }
        } else {
            PersonalInfoActivity.start(requireContext())
        }
    }

    private fun onRevokeClick(preference: Preference): Boolean {
        // Fast repeated taps are ignored, but the click still counts as handled.
        if (!DeviceUtils.isFastClick()) {
            showPersonalPrivacyRevokeDialog()
        }
        return true
    }

    private fun showPersonalPrivacyRevokeDialog() {
        awaitingConsent = true
        context?.let { context ->
            val builder = AlertDialogBuilder(requireContext()).apply {
                setTitle(StringIds.revoke_personal_privacy)
                val placeholders: MutableList<String?> = ArrayList()
                placeholders.add(getString(StringIds.compass_personal_privacy_policy))

                val callbacks: MutableList<SpanClickHelper.ClickCallback> = ArrayList()
                callbacks.add(PersonalInfoLinkListener(context, this@PersonalPrivacyFragment))

                val baseText = getString(StringIds.revoke_personal_privacy_text_new)
                val fullText = buildString {
                    append(baseText)
                    append("\n")
                    append(getString(
                        StringIds.check_for_details,
                        getString(StringIds.compass_personal_privacy_policy)
                    ))
                }

                val spannable = SpanClickHelper.buildClickableText(context, fullText, placeholders, callbacks)
                setMessage(spannable)

                setNegativeButton(StringIds.not_revoke_yet, { dialog, which -> onRevokeCanceled(context, dialog, which) }, true)
                setPositiveButton(StringIds.revoke) { dialog, which -> onRevokeConfirmed(context, dialog, which) }
            }

            // The message view is looked up after show(), because the dialog's views only exist
            // once it is shown.
            showRevokeDialog = builder.show()
            (showRevokeDialog?.findViewById<ViewGroup>(ViewIds.contentPanel))
                ?.findViewById<TextView>(android.R.id.message)
                ?.apply {
                    setTextColor(builder.context.getColor(ColorIds.dialog_message_color))
                    // Without LinkMovementMethod the clickable span in the message would not react
                    // to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            // Only the buttons or a back press can close the dialog, never a tap outside it.
            showRevokeDialog?.setCanceledOnTouchOutside(false)
            // Newer platforms deliver back presses through the dispatcher instead of key events
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                showRevokeDialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, backKeyPressedHandler
                )
            } else {
                // The key listener returns false, so the dialog still handles back itself after
                // the waiting state is cleared.
                showRevokeDialog?.setOnKeyListener { _, keyCode, _ -> onRevokeKeyDown(keyCode) }
            }
        }
    }

    private class PersonalInfoLinkListener(
        private val context: Context,
        private val fragment: PersonalPrivacyFragment
    ) : SpanClickHelper.ClickCallback {
        override fun onClick() {
            // Fast repeated taps on the link are ignored; the activity is started through the
            // fragment.
            if (!DeviceUtils.isFastClick()) {
                val intent = Intent(context, PersonalInfoActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }

    private fun onRevokeCanceled(
        context: Context,
        dialog: DialogInterface?,
        which: Int
    ) {
        // Value 1 records that the user kept consent; onRevokeConfirmed reports 0 under the same
        // key.
        StatsReporter.reportUserAgree(context, "withdraw_button_click", 1)
        awaitingConsent = false
        showRevokeDialog?.dismiss()
    }

    private fun onRevokeConfirmed(context: Context, dialog: DialogInterface?, which: Int) {
        // Turns off altitude, forced availability, policy agreement, access info and location, and
        // pauses altitude, before anything reads them.
        NetworkUtil.setAltitudeEnabled(context, false)
        AltitudeManager.getInstance().setForcedAvailable(false)
        NetworkUtil.setPrivacyPolicyAgreed(context, false)
        AltitudeManager.getInstance().setPaused(true)
        NetworkUtil.setAccessInfoAllowed(context, false)
        NetworkUtil.setLocationEnabled(context, false)
        // The preference refresh must follow the writes, since both helpers read these settings
        // back.
        initRevokePreference()
        updateLocalSwitch()
        AltitudeManager.getInstance().notifyStateChanged()
        StatsReporter.reportUserAgree(context, "withdraw_button_click", 0)
        StatsReporter.reportSwitch(context, "location_switch_click", false)
        awaitingConsent = false
        showRevokeDialog?.dismiss()
    }

    private fun onRevokeKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            awaitingConsent = false
        }
        return false
    }

    private fun unregisterOnBackCallback() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Unregisters the same handler instance that showPersonalPrivacyRevokeDialog
            // registered on this dialog.
            showRevokeDialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(
                backKeyPressedHandler
            )
        }
    }

    private fun showUserNoticeDialog(isSupport: Boolean, dialogFlag: Boolean) {
        context?.let { context ->
            PrivacyDialogs.showPrivacyDialog(context, isSupport, dialogFlag, object : CompassFragment.UserNoticeCallback {
                override fun onAllowed() {
                    val key =
                        if (dialogFlag) "altitude_switch_click" else "location_switch_click"
                    this@PersonalPrivacyFragment.context?.let {
                        StatsReporter.reportSwitch(it, key, true)
                    }
                    // On the location path, allowing the notice still needs the runtime permission
                    // if it is not yet granted.
                    if (!dialogFlag && !LongitudeState.hasLocationPermission()) {
                        helper?.requestPermission(activity)
                    }
                    initRevokePreference()
                    updateLocalSwitch()
                }

                override fun onDenied() {
                    // Denial clears forced altitude availability and notifies listeners, then
                    // refreshes the revoke entry.
                    AltitudeManager.getInstance().setForcedAvailable(false)
                    AltitudeManager.getInstance().notifyStateChanged()
                    initRevokePreference()
                }

                override fun onDismiss() {
                    pendingPressureCheck = false
                }

            }).also { dialog ->
                locationPromptDialog = dialog
            }
        }
    }

    companion object
}
