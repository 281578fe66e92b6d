package y1;

import android.app.Activity;
import android.app.AlertDialog;

import com.coloros.compass.flat.PrivacyAlertCallbacks;

/**
 * Stand-in for the maker's privacy-alert SDK: an alert about the privacy policy whose confirm
 * button, policy button and dismissal go to the listener. While the policy is agreed, confirming
 * withdraws the agreement; otherwise the alert only offers the policy.
 */
public class AlertManager {
    private static final AlertManager INSTANCE = new AlertManager();

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, boolean agreed, PrivacyAlertCallbacks.Listener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setNeutralButton("View policy", (dialog, which) -> listener.onPolicyClick())
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> listener.onDismiss());
        if (agreed) {
            builder.setMessage("Withdraw your agreement to the privacy policy?")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onAgree());
        } else {
            builder.setMessage("You have not agreed to the privacy policy.");
        }
        builder.show();
    }
}
