/*
 * Shows a privacy alert when the activity is created, passing in whether the user has already
 * agreed, and handles its callbacks: a policy click opens the privacy policy, and dismissal
 * finishes the activity.
 */
package com.coloros.compass.flat

import android.os.Bundle
import app.privacy.PrivacyPolicyManager
import y1.AlertManager

class PrivacyAlertActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertManager.getInstance().show(this,
            PrivacyPolicyManager.getInstance().isAgreed(this),
            object : PrivacyAlertCallbacks.Listener {
                override fun onAgree() {
                    PrivacyPolicyManager.getInstance().saveDeclined(this@PrivacyAlertActivity)
                }

                override fun onPolicyClick() {
                    PrivacyPolicyManager.getInstance().openPrivacyPolicy(this@PrivacyAlertActivity)
                }

                override fun onDismiss() {
                    finish()
                }
            })
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the closing transition, so every finish, including
        // the one after dismissal, happens without animation.
        overridePendingTransition(0, 0)
    }
}
