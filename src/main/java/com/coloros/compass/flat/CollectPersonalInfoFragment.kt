/*
 * Loads the collected-information preference screen and walks its whole tree, so that tapping any
 * leaf item opens the detail activity with that item's own title and key.
 */
package com.coloros.compass.flat

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.resid.XmlIds
import settings.BasePreferenceFragment

/**
 * The list of the kinds of personal information collected; each item opens its detail.
 */
class CollectPersonalInfoFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        addPreferencesFromResource(XmlIds.collect_personal_info_fragment)
        listenToItems(preferenceScreen)
    }

    private fun listenToItems(group: PreferenceGroup) {
        for (i in 0 until group.preferenceCount) {
            val item = group.getPreference(i)
            // Groups such as categories get no listener of their own; the walk descends into them,
            // so leaves at any depth are reached.
            if (item is PreferenceGroup) {
                listenToItems(item)
            } else {
                // Returning true tells the preference framework that the click was handled.
                item.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    CollectPersonalInfoDetailActivity.start(requireContext(), it.title.toString(), it.key)
                    true
                }
            }
        }
    }
}
