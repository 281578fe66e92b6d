package settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for the maker's preference-screen base: androidx's PreferenceFragmentCompat whose
 * onCreatePreferences subclasses extend (they add their own screens).
 */
public class BasePreferenceFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
