/*
 * Holds typed references to the views of the about screen so callers reach them without repeated
 * lookups. Either inflate overload builds the view tree from LayoutIds.activity_about and hands
 * its root to bind. bind looks up each required child by ID in a fixed order, casts it to its
 * widget type and passes them all to the constructor. A lookup that returns null stops binding and
 * raises a NullPointerException naming the missing ID. Nothing is kept in static or shared state;
 * each call yields a new binding.
 */
package app.binding;

import app.resid.ViewIds;
import app.resid.LayoutIds;

import viewutil.ViewFinder;

public final class ActivityAboutBinding {
    /**
     * The inflated layout root. bind passes this same object as rootLayout too, so for a binding
     * built by bind both fields refer to one view.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.appbar.AppBarLayout abl;
    public final android.widget.ImageView appIcon;
    public final android.widget.TextView appName;
    public final android.widget.TextView appVersion;
    public final com.coui.appcompat.preference.ListSelectedItemLayout btnOpenSourceLicense;
    public final com.coui.appcompat.preference.ListSelectedItemLayout btnPrivacyStatements;
    public final com.coui.appcompat.cardlist.COUICardListSelectedItemLayout card;
    public final android.widget.ImageView privacyNext;
    public final android.widget.ImageView regardNext;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.coui.appcompat.toolbar.COUIToolbar toolbar;
    public final android.widget.TextView tvPrivacyStatements;
    public final android.widget.TextView tvRegard;

    /**
     * Stores each argument as given, with no null or type check. Only bind guarantees every
     * reference is non-null; a direct caller must ensure that itself.
     */
    public ActivityAboutBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout abl, android.widget.ImageView appIcon, android.widget.TextView appName, android.widget.TextView appVersion, com.coui.appcompat.preference.ListSelectedItemLayout btnOpenSourceLicense, com.coui.appcompat.preference.ListSelectedItemLayout btnPrivacyStatements, com.coui.appcompat.cardlist.COUICardListSelectedItemLayout card, android.widget.ImageView privacyNext, android.widget.ImageView regardNext, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.coui.appcompat.toolbar.COUIToolbar toolbar, android.widget.TextView tvPrivacyStatements, android.widget.TextView tvRegard) {
        this.rootView = rootView;
        this.abl = abl;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appVersion = appVersion;
        this.btnOpenSourceLicense = btnOpenSourceLicense;
        this.btnPrivacyStatements = btnPrivacyStatements;
        this.card = card;
        this.privacyNext = privacyNext;
        this.regardNext = regardNext;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.tvPrivacyStatements = tvPrivacyStatements;
        this.tvRegard = tvRegard;
    }

    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the view bind received, which is the same object bind also stores as rootLayout.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityAboutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to derive layout parameters from, and
        // the root is left unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityAboutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout
        // parameters and returns the layout's own root rather than parent. Attaching is done by
        // hand below.
        android.view.View root = inflater.inflate(LayoutIds.activity_about, parent, false);
        // If attachToParent is true and parent is null, addView fails with a NullPointerException,
        // so a null parent needs false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. A missing view therefore throws with the root already
        // added to parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityAboutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // The labeled block works as a forward jump: every break lands after it with id still
        // holding the ID just looked up. Because id is assigned before each possible break, Java
        // treats it as definitely assigned at the name lookup.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent the exception
            // names the first one, starting with abl.
            id = ViewIds.abl;
            // The cast is checked only at runtime. A view of another type under this ID throws
            // ClassCastException, not the missing-view exception.
            com.google.android.material.appbar.AppBarLayout abl = (com.google.android.material.appbar.AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (abl == null) {
                break missingId;
            }

            id = ViewIds.app_icon;
            android.widget.ImageView appIcon = (android.widget.ImageView) ViewFinder.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = ViewIds.app_name;
            android.widget.TextView appName = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = ViewIds.app_version;
            android.widget.TextView appVersion = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = ViewIds.btn_open_source_license;
            com.coui.appcompat.preference.ListSelectedItemLayout btnOpenSourceLicense = (com.coui.appcompat.preference.ListSelectedItemLayout) ViewFinder.findChildViewById(rootView, id);
            if (btnOpenSourceLicense == null) {
                break missingId;
            }

            id = ViewIds.btn_privacy_statements;
            com.coui.appcompat.preference.ListSelectedItemLayout btnPrivacyStatements = (com.coui.appcompat.preference.ListSelectedItemLayout) ViewFinder.findChildViewById(rootView, id);
            if (btnPrivacyStatements == null) {
                break missingId;
            }

            id = ViewIds.card;
            com.coui.appcompat.cardlist.COUICardListSelectedItemLayout card = (com.coui.appcompat.cardlist.COUICardListSelectedItemLayout) ViewFinder.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ViewIds.privacy_next;
            android.widget.ImageView privacyNext = (android.widget.ImageView) ViewFinder.findChildViewById(rootView, id);
            if (privacyNext == null) {
                break missingId;
            }

            id = ViewIds.regard_next;
            android.widget.ImageView regardNext = (android.widget.ImageView) ViewFinder.findChildViewById(rootView, id);
            if (regardNext == null) {
                break missingId;
            }

            // The root is cast, not looked up by ID, so it cannot be missing. A root of another
            // class throws ClassCastException here, after the nine lookups above have already
            // succeeded.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = ViewIds.toolbar;
            com.coui.appcompat.toolbar.COUIToolbar toolbar = (com.coui.appcompat.toolbar.COUIToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_privacy_statements;
            android.widget.TextView tvPrivacyStatements = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPrivacyStatements == null) {
                break missingId;
            }

            id = ViewIds.tv_regard;
            android.widget.TextView tvRegard = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRegard == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout parameters, matching the
            // constructor's argument order.
            return new ActivityAboutBinding(rootLayout, abl, appIcon,
                    appName, appVersion, btnOpenSourceLicense, btnPrivacyStatements, card, privacyNext,
                    regardNext, rootLayout, toolbar, tvPrivacyStatements, tvRegard);
        }
        // Turns the failing ID into its resource name for the message. An ID unknown to the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if tv_regard is absent, the eleven earlier lookups pass, id holds
        // ViewIds.tv_regard, and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
