/*
 * Inflates the settings preferences and attaches a click listener to each of three keyed entries.
 * Privacy and about start their activities, and feedback hands the hosting activity to the shared
 * feedback channel.
 */
package com.coloros.compass.flat

import android.os.Bundle
import androidx.preference.Preference
import app.resid.XmlIds
import feedback.FeedbackChannelHolder
import settings.BasePreferenceFragment

/**
 * The settings list: privacy, about and feedback, each opening its screen.
 */
class SettingFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        addPreferencesFromResource(XmlIds.setting_fragment)
        // With ?. a key that is absent from the XML leaves that entry without a listener instead
        // of throwing.
        findPreference<Preference>("preferences_privacy")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                PrivacyActivity.start(requireContext())
                true
            }
        findPreference<Preference>("preferences_about")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                AboutActivity.start(requireContext())
                true
            }
        findPreference<Preference>("preferences_feedback")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // activity is nullable here, for example once the fragment is detached, and
                // startFeedback accepts a null Activity.
                FeedbackChannelHolder.getChannel().startFeedback(activity)
                true
            }
    }
}
