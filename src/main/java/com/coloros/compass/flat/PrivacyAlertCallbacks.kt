package com.coloros.compass.flat

/**
 * What the privacy alert reports back: its confirm button, its policy button and its dismissal.
 */
interface PrivacyAlertCallbacks {
    /**
     * Nested in an otherwise empty interface, so implementers name it
     * PrivacyAlertCallbacks.Listener.
     */
    interface Listener {
        fun onAgree()

        fun onPolicyClick()

        fun onDismiss()
    }
}
