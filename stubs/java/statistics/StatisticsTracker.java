package statistics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the maker's analytics SDK: each reported event goes to the log under tag "Statistics". */
public class StatisticsTracker {
    public static void report(Context context, String appId, String eventId, Map<String, String> values) {
        Log.i("Statistics", appId + " " + eventId + " " + values);
    }
}
