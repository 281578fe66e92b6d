/*
 * Holds typed references to the open-source screen's app bar, toolbar, text view and root. The
 * inflate overloads build the tree from LayoutIds.activity_open_source and pass the root to bind,
 * which finds each child by ID, casts it and constructs the binding. The first absent view ends
 * binding with a NullPointerException naming its ID.
 */
package app.binding;

import app.resid.ViewIds;
import app.resid.LayoutIds;

import viewutil.ViewFinder;

public final class OpenSourceBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.appbar.AppBarLayout abl;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.coui.appcompat.toolbar.COUIToolbar toolbar;
    public final android.widget.TextView tvSource;

    public OpenSourceBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout abl,
                              androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.coui.appcompat.toolbar.COUIToolbar toolbar,
                              android.widget.TextView tvSource) {
        // bind passes the same root object for rootView and rootLayout.
        this.rootView = rootView;
        this.abl = abl;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.tvSource = tvSource;
    }

    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OpenSourceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static OpenSourceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent. A null
        // parent with attachToParent true throws at addView below.
        android.view.View root = inflater.inflate(LayoutIds.activity_open_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OpenSourceBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // Breaks jump past the return with id holding the ID just tried, which the message below
        // reports.
        missingId: {
            id = ViewIds.abl;
            com.google.android.material.appbar.AppBarLayout abl = (com.google.android.material.appbar.AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (abl == null) {
                break missingId;
            }

            // The root is cast after only the abl lookup. A root that is not a ConstraintLayout
            // throws ClassCastException, not the missing-view exception.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = ViewIds.toolbar;
            com.coui.appcompat.toolbar.COUIToolbar toolbar = (com.coui.appcompat.toolbar.COUIToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_source;
            android.widget.TextView tvSource = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            return new OpenSourceBinding(rootLayout, abl,
                    rootLayout, toolbar, tvSource);
        }
        // Example: if tv_source is absent, abl and toolbar pass, and the message names the
        // resource of ViewIds.tv_source.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
