package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx view binding's ViewBindings (androidx.databinding:viewbinding, which no
 * registry here serves): finds a view by id among a root's descendants, the root excluded.
 */
public class ViewFinder {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
