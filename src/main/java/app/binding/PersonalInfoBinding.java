/*
 * Holds typed references to the personal-information screen's app bar, child container, toolbar
 * and root. The inflate overloads build the tree from LayoutIds.activity_personal_info and hand
 * the root to bind. bind looks up each child by ID, casts it and creates the binding, or throws a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import app.resid.ViewIds;
import app.resid.LayoutIds;

import viewutil.ViewFinder;

public final class PersonalInfoBinding {
    /**
     * When built by bind, this is the same object as rootLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.appbar.AppBarLayout abl;
    /**
     * Exposes the container so callers can reach it; nothing in this class adds children to it.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.coui.appcompat.toolbar.COUIToolbar toolbar;

    public PersonalInfoBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout abl, androidx.appcompat.widget.LinearLayoutCompat container, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.coui.appcompat.toolbar.COUIToolbar toolbar) {
        this.rootView = rootView;
        this.abl = abl;
        this.container = container;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PersonalInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root; parent only supplies layout
        // parameters. attachToParent true with a null parent throws at addView.
        android.view.View root = inflater.inflate(LayoutIds.activity_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PersonalInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // Each break leaves id at the ID just tried, so the message below names the first absent
        // view in lookup order.
        missingId: {
            id = ViewIds.abl;
            com.google.android.material.appbar.AppBarLayout abl = (com.google.android.material.appbar.AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (abl == null) {
                break missingId;
            }

            id = ViewIds.container;
            androidx.appcompat.widget.LinearLayoutCompat container = (androidx.appcompat.widget.LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast after two lookups. A root of another class throws
            // ClassCastException here.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = ViewIds.toolbar;
            com.coui.appcompat.toolbar.COUIToolbar toolbar = (com.coui.appcompat.toolbar.COUIToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootLayout is passed twice, as both rootView and rootLayout.
            return new PersonalInfoBinding(rootLayout, abl, container, rootLayout, toolbar);
        }
        // Example: if container is missing, abl passes and the message names ViewIds.container's
        // resource. An ID unknown to the resources makes getResourceName throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
