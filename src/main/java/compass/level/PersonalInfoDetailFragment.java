/*
 * Shows a detail screen for one kind of collected personal data. The hosting activity's "key"
 * intent extra picks the summary texts and, through CollectionHandler, a numeric detail type.
 * onCreatePreferences inflates the preferences, caches them in fields, wires the range dropdown,
 * fills the texts and then queries the default range. Picking an entry in the date-interval popup
 * stores its index, relabels the category widget and queries again with the matching day count.
 * Each query's callback feeds updateCollectInfo, which writes the count and content summaries.
 */
package compass.level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import com.coui.appcompat.preference.COUIPreference;
import com.coui.appcompat.preference.COUIPreferenceCategory;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import settings.BasePreferenceFragment;

import app.altitude.ClickFilter;
import app.altitude.Logger;

import app.resid.ArrayIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.resid.StringIds;
import app.resid.ViewIds;
import app.resid.XmlIds;

import app.window.ResourceUtils;

import collectionhandler.CollectCallback;
import collectionhandler.CollectResult;
import collectionhandler.CollectionHandler;

import com.coloros.compass.flat.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.CompatUtils;

import popup.DateIntervalPopup;
import popup.PopupItemModel;

public final class PersonalInfoDetailFragment extends BasePreferenceFragment {

    /**
     * Day counts that run in parallel with dateIntervals: selectedIntervalIndex and popup
     * positions index both arrays, so position i is treated as the same choice in each.
     */
    public final int[] dateIntervalDays = new int[]{7, 30, 90, 365};
    /**
     * Null until bindPreferenceTexts loads it; the popup and onDateIntervalSelected both read it,
     * so they depend on that call having run.
     */
    public String[] dateIntervals;
    public COUIPreferenceCategory collectStatusCategory;
    public COUIPreference purposeOfUsePref;
    public COUIPreference usageScenariosPref;
    public COUIPreference collectionPref;
    public COUIPreference newsDesPref;

    public View anchorView;
    /**
     * Stays -1 until bindPreferenceTexts sets it from the intent key; the first query sends it
     * after that point.
     */
    public int detailType = -1;
    /**
     * Starts at 0, so the first label is shown and the first query covers 7 days.
     */
    public int selectedIntervalIndex = 0;
    /**
     * Created lazily on the first show and reused for every later one.
     */
    public DateIntervalPopup intervalPopup;

    public static final Companion companion = new Companion(null);
    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PersonalInfoDetailFragment() { }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        super.onCreatePreferences(bundle, rootKey);
        Logger.debug("CollectPersionalinfoDetailFragment", "onCreatePreferences ============================");
        addPreferencesFromResource(XmlIds.collect_personal_info_detail_fragment);
        // Order matters: the helpers below read the preference fields this call fills, and
        // queryDefaultRange needs the detailType that bindPreferenceTexts sets.
        findPreferences();
        bindClickListeners();
        bindPreferenceTexts();
        queryDefaultRange();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = super.onCreateView(inflater, container, bundle);
        CompatUtils.setViewFlag(root, false);
        return root;
    }

    /**
     * findPreference gives null for a key missing from the inflated XML, so each later use of
     * these fields checks for null.
     */
    public final void findPreferences() {
        this.collectStatusCategory = (COUIPreferenceCategory) findPreference("preferences_category_detail_collection");
        this.purposeOfUsePref = (COUIPreference) findPreference("preferences_device_detail_purpose_of_use");
        this.usageScenariosPref = (COUIPreference) findPreference("preferences_device_detail_usage_scenarios");
        this.collectionPref = (COUIPreference) findPreference("preferences_device_detail_collection");
        this.newsDesPref = (COUIPreference) findPreference("preferences_device_detail_news_des");
    }

    public final void bindPreferenceTexts() {
        Preference category = this.collectStatusCategory;
        if (category != null) {
            category.setWidgetLayoutResource(R.layout.coui_preference_category_widget_layout_textwithicon);
        }

        // Loaded before the widget text below reads dateIntervals[selectedIntervalIndex].
        this.dateIntervals = ResourceUtils.getStringArray(ArrayIds.personal_express_list_detail_dialog_list);

        COUIPreferenceCategory statusCategory = this.collectStatusCategory;
        if (statusCategory != null) {
            statusCategory.setWidgetText(this.dateIntervals[this.selectedIntervalIndex]);
        }

        if (statusCategory != null) {
            statusCategory.setWidgetIcon(DrawableIds.ic_arrow_drop_down);
        }

        if (statusCategory != null) {
            statusCategory.setWidgetViewListener(view -> anchorView = view);
        }

        Activity activity = getActivity();
        String key = null;
        Intent intent;
        // With no activity or no intent, key stays null and TextUtils.equals matches none of the
        // keys below. Only the usage-scenario summary then changes, to the feedback text.
        if ((activity != null) && ((intent = activity.getIntent()) != null)) {
            key = intent.getStringExtra("key");
        }

        this.detailType = CollectionHandler.getPreferenceType(key);

        String commonText = ResourceUtils.getString(StringIds.personal_express_list_detail);
        String usageText = ResourceUtils.getString(StringIds.personal_express_list_detail_use_device);
        String contactText = ResourceUtils.getString(StringIds.personal_express_list_detail_use_contact);
        String appNewsText = ResourceUtils.getString(StringIds.personal_express_list_detail_use_app_news);
        String latitudeText = ResourceUtils.getString(StringIds.personal_express_list_detail_show_latitude_longitude);
        String voucherText = ResourceUtils.getString(StringIds.personal_express_list_detail_feedback);

        // Only the latitude/longitude key sets both summaries. Every other key gets the feedback
        // text for usage scenarios, and its purpose summary is set only if it belongs to one of
        // the key groups below.
        if (TextUtils.equals(key, "preferences_latitude_longitude")) {
            if (this.purposeOfUsePref != null) {
                this.purposeOfUsePref.setSummary(commonText);
            }

            if (this.usageScenariosPref != null) {
                this.usageScenariosPref.setSummary(latitudeText);
            }
        } else {
            if (this.usageScenariosPref != null) {
                this.usageScenariosPref.setSummary(voucherText);
            }
        }

        if (TextUtils.equals(key, "preferences_device_duid")
                || TextUtils.equals(key, "preferences_device_bos")
                || TextUtils.equals(key, "preferences_device_brand")
                || TextUtils.equals(key, "preferences_device_model")) {

            if (this.purposeOfUsePref != null) {
                this.purposeOfUsePref.setSummary(usageText);
            }
        }

        if (TextUtils.equals(key, "preferences_contact_utill")) {
            if (this.purposeOfUsePref != null) {
                this.purposeOfUsePref.setSummary(contactText);
            }
        }

        if (TextUtils.equals(key, "preferences_device_errorlog")
                || TextUtils.equals(key, "preferences_category_appnews_back")
                || TextUtils.equals(key, "preferences_device_buried_point_information")) {

            if (this.purposeOfUsePref != null) {
                this.purposeOfUsePref.setSummary(appNewsText);
            }
        }

        // Fills the count and content summaries from a placeholder result with null fields until
        // the query answers.
        updateCollectInfo(new CollectResult(null, null, 3, null));
    }

    public final void bindClickListeners() {
        COUIPreferenceCategory category = this.collectStatusCategory;
        if (category != null) {
            // Ignores rapid repeat taps. Otherwise it flips the arrow up, which
            // onIntervalPopupDismissed flips back, and opens the popup just right of and below the
            // widget within the fragment container.
            category.setWidgetClickListener(view -> {
                if (ClickFilter.isFastClick()) {
                    Logger.debug("CollectPersionalinfoDetailFragment", "initPreferences collectStatusCategory isDoubleClick");
                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);

                    if (this.collectStatusCategory != null) {
                        this.collectStatusCategory.setWidgetIcon(DrawableIds.ic_arrow_drop_up);
                    }

                    Activity activity = getActivity();
                    Toolbar toolbar = activity != null ? (Toolbar) activity.findViewById(ViewIds.toolbar) : null;
                    if (toolbar != null) {
                        toolbar.getHeight();
                    }

                    // Vertical gap between the widget's bottom edge and the popup.
                    int gapPx = getResources().getDimensionPixelOffset(DimenIds.dp_8);

                    View rootView;
                    if (activity != null) {
                        rootView = activity.findViewById(ViewIds.fragment_container);
                    } else {
                        rootView = null;
                    }

                    if (rootView != null) {
                        // Example: a widget at window (40, 300) in a container at (0, 100), 200 by
                        // 48 px, with a 24 px gap, gives a relative position of (40, 200) and a
                        // popup point of (240, 272).
                        int[] xy = computeRelativeLocation(view, rootView);
                        int relX = xy[0];
                        int relY = xy[1];
                        int showX = relX + view.getWidth();
                        int showY = relY + view.getHeight() + gapPx;
                        showIntervalPopup(rootView, showX, showY);
                    } else {
                        Logger.error("CollectPersionalinfoDetailFragment", "activityRootView is wrong");
                    }
                }
            });
        }
    }

    /**
     * Handles a popup pick: position indexes both dateIntervals and dateIntervalDays, so position
     * 2 shows the third label and queries the last 90 days.
     */
    public static final void onDateIntervalSelected(
            PersonalInfoDetailFragment fragment,
            AdapterView parent,
            View view,
            int position,
            long id
    ) {
        fragment.selectedIntervalIndex = position;

        if (fragment.collectStatusCategory != null) {
            fragment.collectStatusCategory.setWidgetText(fragment.dateIntervals[position]);
        }

        if (fragment.intervalPopup != null) {
            fragment.intervalPopup.dismiss();
        }

        fragment.queryCollectData(fragment.dateIntervalDays[position]);
    }

    /**
     * Restores the down arrow that the click handler swapped to up.
     */
    public static final void onIntervalPopupDismissed(PersonalInfoDetailFragment fragment) {
        if (fragment.collectStatusCategory != null) {
            fragment.collectStatusCategory.setWidgetIcon(DrawableIds.ic_arrow_drop_down);
        }
    }

    public final void updateCollectInfo(CollectResult result) {
        String collectStr;
        // A count of "0" shows "/"; any other value goes into the formatted count string.
        if (TextUtils.equals("0", result.getTimes())) {
            collectStr = "/";
        } else {
            collectStr = ResourceUtils.getFormattedString(StringIds.personal_express_list_detail_collect_num, result.getTimes());
        }

        Preference coui = this.collectionPref;
        if (coui != null) {
            coui.setSummary(collectStr);
        }

        Preference newsPreference = this.newsDesPref;
        if (newsPreference != null) {
            newsPreference.setSummary(result.getContent());
        }
    }

    public final void showIntervalPopup(View anchor, int offsetX, int offsetY) {
        int i = 0;
        Logger.debug("CollectPersionalinfoDetailFragment", "showSelectDateInterval");

        // The popup is built once with the anchor's context. The items and listeners below are
        // replaced on each show, so the check mark follows selectedIntervalIndex.
        if (this.intervalPopup == null) {
            Context context;
            if (anchor != null) {
                context = anchor.getContext();
            } else {
                context = null;
            }
            this.intervalPopup = new DateIntervalPopup(context);
        }

        List<PopupItemModel> items = new ArrayList<>();

        CharSequence [] arrays = new CharSequence[this.dateIntervals.length];
        CharSequence [] intervals = new CharSequence[this.dateIntervals.length];

        // One item per label; only the item at the current index is checked.
        for (PopupItemModel.Builder builder = new PopupItemModel.Builder();
             i < this.dateIntervals.length;
             i++
        ) {
            PopupItemModel.Builder item = builder.newItem();
            item.setText(dateIntervals[i]).setChecked(i == this.selectedIntervalIndex);
            items.add(builder.build());
            arrays[i] = this.dateIntervals[i];
            intervals[i] = this.dateIntervals[i];
        }

        DateIntervalPopup popup = this.intervalPopup;
        if (popup != null) {
            popup.setItems(items);
        }

        if (popup != null) {
            popup.setOnItemSelectedListener((adapterView, view, position, id) -> {
                onDateIntervalSelected(this, adapterView, view, position, id);
            });
        }

        if (popup != null) {
            popup.setOnDismissListener(() -> {
                onIntervalPopupDismissed(this);
            });
        }

        // showBelow runs only when both offsets are zero or negative; a positive value on either
        // axis places the popup at those coordinates on the anchor.
        if ((offsetX > 0) || (offsetY > 0)) {
            if (popup != null) {
                popup.showAt(anchor, offsetX, offsetY);
            }
        } else {
            if (popup != null) {
                popup.showBelow(anchor);
            }
        }
    }

    /**
     * Subtracts the root's window position from the child's to get the child's offset inside the
     * root. A null root counts as (0, 0), so the window coordinates come back unchanged.
     */
    public final int[] computeRelativeLocation(View child, View root) {
        int[] rootLoc = new int[]{0, 0};
        if (root != null) {
            root.getLocationInWindow(rootLoc);
        }
        int[] childLoc = new int[]{0, 0};
        child.getLocationInWindow(childLoc);
        return new int[]{childLoc[0] - rootLoc[0], childLoc[1] - rootLoc[1]};
    }

    public final Pair<Long, Long> buildTimeRange(int days) {
        // The range starts at local midnight the given number of days ago and ends now, so today
        // counts. With 7 days, that is midnight seven days ago up to this moment.
        LocalDateTime now = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0);

        long start = daysAgoMillis(now, days);

        long end = System.currentTimeMillis();

        return new Pair<>(start, end);
    }

    /**
     * Subtracts calendar days from the local date-time, then pins the result to an instant in the
     * device's default zone. A range that crosses a daylight-saving change is therefore one hour
     * shorter or longer than days times 24 hours.
     */
    public final long daysAgoMillis(LocalDateTime now, int days) {
        LocalDateTime ago = now.minusDays(days);
        ZonedDateTime zoned = ago.atZone(ZoneId.systemDefault());
        Instant instant = zoned.toInstant();
        return instant.toEpochMilli();
    }

    public final void queryDefaultRange() {
        // Uses the current index; at the initial index 0 that means a 7-day range.
        queryCollectData(this.dateIntervalDays[this.selectedIntervalIndex]);
    }

    public final void queryCollectData(int days) {
        Pair<Long, Long> range = buildTimeRange(days);
        CollectionHandler.queryCollectionData(LifecycleOwnerKt.getLifecycleScope(this), this.detailType, ((Number) range.getFirst()).longValue(), ((Number) range.getSecond()).longValue(), new CollectCallback() {
            @Override
            public void onResult(Object future) {
                // The result arrives untyped and is cast to CollectResult; any other type would
                // throw ClassCastException here.
                handleFuture((CollectResult) future);
            }

            public void handleFuture(CollectResult future) {
                Logger.debug("CollectPersionalinfoDetailFragment", "onFutureDone " + future);
                PersonalInfoDetailFragment.deliverFuture(PersonalInfoDetailFragment.this, future);
            }
        });
    }

    /**
     * Static bridge from the query callback to updateCollectInfo.
     */
    public static final void deliverFuture(PersonalInfoDetailFragment fragment, CollectResult result) {
        fragment.updateCollectInfo(result);
    }
}
