/*
 * Abstract fragment base whose subclasses must implement setting their enabled state.
 */
package compass.level;

import androidx.fragment.app.Fragment;

public abstract class SettingsFragmentBase extends Fragment {
	public abstract void setEnabledState(boolean isEnabled);
}
