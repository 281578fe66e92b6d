/*
 * Binds the information row's layout to typed fields: bind looks up the two text views under the
 * given root by ID and wraps them, with the root cast to a LinearLayout, in an immutable holder
 * whose getRoot returns that root. A view that cannot be found ends the binding with an exception
 * naming its resource.
 */
package app.binding;

import app.resid.ViewIds;

import com.coloros.compass.view.CustomSpannableTextView;

import viewutil.ViewFinder;

/**
 * View binding of the included what_info_will_collect row: its business-function and
 * collection-purpose texts.
 */
public final class InfoRowBinding {
    public final android.widget.LinearLayout rootView;

    public final CustomSpannableTextView businessFunctionText;
    public final CustomSpannableTextView collectionPurposeText;

    public InfoRowBinding(android.widget.LinearLayout rootView, CustomSpannableTextView businessFunctionText,
                          CustomSpannableTextView collectionPurposeText) {
        this.rootView = rootView;
        this.businessFunctionText = businessFunctionText;
        this.collectionPurposeText = collectionPurposeText;
    }

    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoRowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // on the first view not found, and the lines after the block put that view's resource name
        // in the exception.
        missingId: {
            id = ViewIds.tv_func_scene;
            CustomSpannableTextView businessFunctionText = ViewFinder.findChildViewById(rootView, id);
            if (businessFunctionText == null) {
                break missingId;
            }

            id = ViewIds.tv_collect_purpose;
            CustomSpannableTextView collectionPurposeText = ViewFinder.findChildViewById(rootView, id);
            if (collectionPurposeText == null) {
                break missingId;
            }

            return new InfoRowBinding((android.widget.LinearLayout) rootView, businessFunctionText, collectionPurposeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
