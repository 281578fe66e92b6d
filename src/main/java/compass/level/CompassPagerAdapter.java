package compass.level;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.viewpager.adapter.COUIFragmentStateAdapter;

import java.util.List;

import app.resid.StringIds;

/**
 * <p>Pager adapter for the compass and level instrument pages.</p>
 */
public class CompassPagerAdapter extends COUIFragmentStateAdapter {
    /**
     * fragment manager.
     */
    public FragmentManager fragmentManager;
    /**
     * list of fragment.
     */
    public List fragments;
    /**
     * transaction of FragmentManager.
     */
    public FragmentTransaction transaction;
    /**
     * Titles of CompassPagerAdapter.
     */
    public String[] titles;


    /**
     * Construct a compass pager adapter.
     *
     * @param activity
     *        the fragment activity.
     *
     * @param manager
     *        the fragment manager.
     *
     * @param fragmentList
     *        the fragment list.
     */
    public CompassPagerAdapter(FragmentActivity activity, FragmentManager manager,
                            List fragmentList) {
        super(activity);
        fragmentManager = manager;
        fragments = fragmentList;
        // Exactly two titles, matching getItemCount: index 0 is the compass page and index 1 is
        // the level instrument page.
        titles = new String[2];
        titles[0] = activity.getString(StringIds.compass);
        titles[1] = activity.getString(StringIds.level_instrument);
    }

    /**
     * Builds tags of the form "android:switcher:<viewId>:<id>". For example, container id 5 and
     * item id 1 give "android:switcher:5:1".
     */
    public static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two whatever the list size, so fragments must hold at least two
        // entries or createFragment throws.
        return 2;
    }

    /**
     * Removes the fragments tagged for the given container.
     *
     * @param container the pager container.
     */
    public void removeStaleFragments(ViewGroup container) {
        if (transaction == null) {
            // A committed transaction is dropped below, so each call begins a new one.
            transaction = fragmentManager.beginTransaction();
        }

        for (int i = 0; i < fragments.size(); i++) {
            long id = getItemId(i);
            String name = makeFragmentTag(container.getId(), id);
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            // Positions with no fragment under their tag are skipped.
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }

        transaction.commit();
        transaction = null;
    }
}
