/*
 * Keeps one shared instance whose size-class LiveData is set from the configuration's dp width,
 * e.g. 700 dp gives MEDIUM, while its fold state is never changed from FOLD.
 */
package windowstate;

import android.content.Context;
import android.content.res.Configuration;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the maker's window-state repository: the window size class follows the
 * configuration's width (600 and 840 dp breakpoints); a plain phone does not fold.
 */
public class WindowStateRepository {
    private static WindowStateRepository instance;
    private final MutableLiveData<WindowSizeClass> windowSizeData = new MutableLiveData<>();
    private final MutableLiveData<WindowSizeClass.FoldState> foldState =
            new MutableLiveData<>(WindowSizeClass.FoldState.FOLD);

    private WindowStateRepository(Context context) {
        onConfigurationChanged(context.getResources().getConfiguration());
    }

    public static synchronized WindowStateRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WindowStateRepository(context.getApplicationContext());
        }
        return instance;
    }

    public MutableLiveData<WindowSizeClass> getWindowSizeData() {
        return windowSizeData;
    }

    public MutableLiveData<WindowSizeClass.FoldState> getFoldState() {
        return foldState;
    }

    public void onConfigurationChanged(Configuration configuration) {
        int width = configuration.screenWidthDp;
        windowSizeData.setValue(new WindowSizeClass(width < 600 ? WindowSizeClass.WindowType.SMALL
                : width < 840 ? WindowSizeClass.WindowType.MEDIUM : WindowSizeClass.WindowType.LARGE));
    }
}
