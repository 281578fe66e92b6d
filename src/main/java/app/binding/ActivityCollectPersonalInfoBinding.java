/*
 * Holds typed references to the views of the personal-information collection screen, including two
 * nested bindings for included rows. Either inflate overload builds the tree from
 * LayoutIds.activity_collect_personal_info and passes its root to bind. bind finds each required
 * child by ID in a fixed order and casts it, or wraps it through InfoRowBinding.bind for the two
 * included rows, then hands everything to the constructor. The first lookup that returns null ends
 * binding with a NullPointerException naming that ID.
 */
package app.binding;

import app.resid.ViewIds;
import app.resid.LayoutIds;

import android.view.View;

import viewutil.ViewFinder;

public final class ActivityCollectPersonalInfoBinding {
    /**
     * Root of the inflated layout; bind passes this same object as rootLayout, so both fields
     * share one view when built that way.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.appbar.AppBarLayout abl;
    public final android.widget.RelativeLayout btnApkVersion;
    public final android.widget.RelativeLayout btnUpdateTime;
    /**
     * A nested binding, not a view: bind finds the view under layout_altitude_info and stores what
     * InfoRowBinding.bind returns for it. layoutTheodoliteInfo is built the same way from its own
     * ID.
     */
    public final InfoRowBinding layoutAltitudeInfo;
    public final InfoRowBinding layoutTheodoliteInfo;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView title;
    public final com.coui.appcompat.toolbar.COUIToolbar toolbar;
    public final android.widget.TextView tvApkVersionTitle;
    public final android.widget.TextView tvUpdateTime;
    public final android.widget.TextView tvUpdateTimeTitle;
    public final android.widget.TextView tvVersion;
    public final android.widget.TextView tvWhatInfoWillCollect;

    /**
     * Assigns each argument unchanged, with no null check. Non-null fields are guaranteed only
     * when the instance comes from bind.
     */
    public ActivityCollectPersonalInfoBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout abl,
                                       android.widget.RelativeLayout btnApkVersion, android.widget.RelativeLayout btnUpdateTime,
                                       InfoRowBinding layoutAltitudeInfo, InfoRowBinding layoutTheodoliteInfo,
                                       androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView title,
                                       com.coui.appcompat.toolbar.COUIToolbar toolbar, android.widget.TextView tvApkVersionTitle,
                                       android.widget.TextView tvUpdateTime, android.widget.TextView tvUpdateTimeTitle,
                                       android.widget.TextView tvVersion, android.widget.TextView tvWhatInfoWillCollect) {
        this.rootView = rootView;
        this.abl = abl;
        this.btnApkVersion = btnApkVersion;
        this.btnUpdateTime = btnUpdateTime;
        this.layoutAltitudeInfo = layoutAltitudeInfo;
        this.layoutTheodoliteInfo = layoutTheodoliteInfo;
        this.rootLayout = rootLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.tvApkVersionTitle = tvApkVersionTitle;
        this.tvUpdateTime = tvUpdateTime;
        this.tvUpdateTimeTitle = tvUpdateTimeTitle;
        this.tvVersion = tvVersion;
        this.tvWhatInfoWillCollect = tvWhatInfoWillCollect;
    }

    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the root view given to bind, the same object held in rootLayout.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCollectPersonalInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCollectPersonalInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                       @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than parent,
        // while parent still supplies layout parameters. The attach happens below if requested.
        android.view.View root = inflater.inflate(LayoutIds.activity_collect_personal_info, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view throws with the root already
        // inside parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCollectPersonalInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // Every break exits to the name lookup after the block, with id holding the last ID tried.
        // Since id is set before each break, the compiler accepts its use there.
        missingId: {
            // The order here decides which ID is reported when several are missing; abl is checked
            // first.
            id = ViewIds.abl;
            // A view of the wrong type under this ID throws ClassCastException instead of the
            // missing-view exception.
            com.google.android.material.appbar.AppBarLayout abl = (com.google.android.material.appbar.AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (abl == null) {
                break missingId;
            }

            id = ViewIds.btn_apk_version;
            android.widget.RelativeLayout btnApkVersion = (android.widget.RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (btnApkVersion == null) {
                break missingId;
            }

            id = ViewIds.btn_update_time;
            android.widget.RelativeLayout btnUpdateTime = (android.widget.RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (btnUpdateTime == null) {
                break missingId;
            }

            id = ViewIds.layout_altitude_info;
            // Included rows are found as a plain View, since the field stores the nested binding
            // rather than the view itself.
            View layoutAltitudeInfoView = ViewFinder.findChildViewById(rootView, id);
            InfoRowBinding layoutAltitudeInfo;
            // Only a non-null view reaches InfoRowBinding.bind. Anything that call throws
            // propagates unchanged, because nothing here catches it.
            if (layoutAltitudeInfoView != null) {
                layoutAltitudeInfo = InfoRowBinding.bind(layoutAltitudeInfoView);
            } else {
                // The missing case breaks from the else branch, with id already set to
                // layout_altitude_info.
                break missingId;
            }

            id = ViewIds.layout_theodolite_info;
            View layoutTheodoliteInfoView = ViewFinder.findChildViewById(rootView, id);
            InfoRowBinding layoutTheodoliteInfo;
            if (layoutTheodoliteInfoView != null) {
                layoutTheodoliteInfo = InfoRowBinding.bind(layoutTheodoliteInfoView);
            } else {
                break missingId;
            }

            // The root is cast rather than searched, so it cannot be missing. A root of another
            // class throws ClassCastException after the first five lookups pass.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = ViewIds.title;
            android.widget.TextView title = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            com.coui.appcompat.toolbar.COUIToolbar toolbar = (com.coui.appcompat.toolbar.COUIToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_apk_version_title;
            android.widget.TextView tvApkVersionTitle = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvApkVersionTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_update_time;
            android.widget.TextView tvUpdateTime = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            id = ViewIds.tv_update_time_title;
            android.widget.TextView tvUpdateTimeTitle = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvUpdateTimeTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_version;
            android.widget.TextView tvVersion = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = ViewIds.tv_what_info_will_collect;
            android.widget.TextView tvWhatInfoWillCollect = (android.widget.TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvWhatInfoWillCollect == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout parameters.
            return new ActivityCollectPersonalInfoBinding(rootLayout, abl, btnApkVersion,
                    btnUpdateTime, layoutAltitudeInfo, layoutTheodoliteInfo, rootLayout, title, toolbar,
                    tvApkVersionTitle, tvUpdateTime, tvUpdateTimeTitle, tvVersion, tvWhatInfoWillCollect);
        }
        // Converts the failing ID to its resource name. An ID the resources do not know makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if btn_update_time is absent, abl and btn_apk_version pass, id holds
        // ViewIds.btn_update_time, and the message ends with that ID's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
