/*
 * Tracks whether a foldable device is folded and passes that to UI code from one of two sources
 * chosen by setUseSystemUi: the window-state repository's fold state, or a LiveData fed from a
 * global system setting. In the setting path, setUseSystemUi(false) seeds foldStatus from the
 * setting and registers a content observer that posts each new value on the main thread. Observe
 * calls made before that find foldStatus null and attach nothing. Tagged observers are kept in a
 * map keyed by context hash and tag, so removeObservers can detach all of one context's observers.
 */
package responsive.ui

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.altitude.DeviceUtils
import app.altitude.ScreenUtils
import com.coloros.compass.flat.CompassApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import windowstate.WindowSizeClass
import windowstate.WindowStateRepository

class ResponsiveUIUtils private constructor() {

    /**
     * Created lazily, so it exists only once registerFoldObserver runs in the setting-based mode.
     */
    private val foldObserver: ContentObserver by lazy { FoldModeObserver() }

    private var useSystemUi = false

    /**
     * Holds both Observer<FoldState> and Observer<Boolean> values, so removal must pick the source
     * again from useSystemUi.
     */
    private val observers: HashMap<String, Observer<*>> = HashMap()
    /**
     * Guards registerFoldObserver, so repeated setUseSystemUi(false) calls register the content
     * observer only once.
     */
    private var observerRegistered = false

    /**
     * Stays null until initFoldStatus runs; while null, the setting-mode observe methods attach
     * nothing.
     */
    private var foldStatus: MutableLiveData<Boolean>? = null

    // true when folded, false when unfolded, null when the mode is unknown
    fun readSystemFoldStatus(): Boolean? {
        try {
            // When this device flag is set, the device is reported folded without reading the
            // setting.
            if (DeviceUtils.isFoldRemapDisabledFlag()) {
                return true
            }
            val systemStatus =
                Settings.Global.getInt(CompassApplication.getInstance().contentResolver, "oplus_system_folding_mode")
            Log.d("ResponsiveUIUtils", "getSystemFoldStatus:$systemStatus")
            // 0 maps to folded and 1 to unfolded; any other value, such as 2, falls through to
            // null.
            when (systemStatus) {
                0 -> return true
                1 -> return false
                else -> Log.d("ResponsiveUIUtils", "fold model changed:$systemStatus")
            }
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting yields null instead of an exception reaching callers.
            Log.e("ResponsiveUIUtils", "e:${e.message}")
        }
        return null
    }

    fun setUseSystemUi(useSystemUi: Boolean) {
        this.useSystemUi = useSystemUi

        if (!useSystemUi) {
            initFoldStatus()
            registerFoldObserver()
        }
    }

    private fun initFoldStatus() {
        val systemStatus = readSystemFoldStatus()
        if (foldStatus == null) {
            foldStatus = MutableLiveData()
        }
        Log.d("ResponsiveUIUtils", "initFoldStatus:${foldStatus?.value}")

        // An existing value is kept, so a repeat call does not overwrite what the content observer
        // pushed; a null read seeds true (folded).
        if (foldStatus?.value == null) {
            foldStatus?.setValue(systemStatus ?: true)
        }
    }

    fun isUnfolded(context: Context): Boolean {
        val unfolded: Boolean = if (useSystemUi) {
            WindowStateRepository.getInstance(context).foldState.value == WindowSizeClass.FoldState.UNFOLD
        } else {
            // A null foldStatus or an unset value counts as not unfolded.
            foldStatus?.value?.let { folded ->
                !folded
            } ?: false
        }
        Log.d("ResponsiveUIUtils", "isUnfold: $unfolded")
        // When ScreenUtils.sFlag is true the result is false whatever the source reports, e.g.
        // unfolded=true gives false.
        return unfolded and !ScreenUtils.sFlag
    }

    fun observeFoldState(context: Context, lifecycleOwner: LifecycleOwner, callback: (unfolded: Boolean) -> Unit) {
        if (useSystemUi) {
            // Bound to the owner's lifecycle, so LiveData detaches it on destroy and nothing is
            // stored in observers.
            WindowStateRepository.getInstance(context).foldState.observe(lifecycleOwner) { foldState ->
                notifyFoldState(callback, foldState)
            }
        } else {
            foldStatus?.let {
                it.observe(lifecycleOwner) { foldState ->
                    notifySystemUiStatus(lifecycleOwner, callback, foldState)
                }
            }
        }
    }

    private fun notifySystemUiStatus(lifecycleOwner: LifecycleOwner, callback: (unfolded: Boolean) -> Unit, folded: Boolean) {
        Log.d("ResponsiveUIUtils", "observe system ui status:$folded, ${lifecycleOwner.hashCode()}")
        // Passes the value unchanged, so the callback receives true when folded.
        callback.invoke(folded)
    }

    fun observeFoldStateIfOwner(context: Context, callback: (unfolded: Boolean) -> Unit) {
        // Contexts that are not lifecycle owners are skipped without a call.
        val owner = context as? LifecycleOwner ?: return
        observeFoldState(context, owner, callback)
    }

    fun observeFoldStateWithTag(context: Context, tag: String = "", callback: (unfolded: Boolean) -> Unit = {}) {
        // An earlier observer under the same context and tag is detached before it is replaced.
        observers["${context.hashCode()}_$tag"]?.let { removeObserver(context, it) }
        if (useSystemUi) {
            val observer: Observer<WindowSizeClass.FoldState> = Observer {
                notifyFoldChange(callback, it)
            }
            // observeForever keeps this attached until removeObservers or a same-key replacement
            // detaches it.
            WindowStateRepository.getInstance(context).foldState.observeForever(observer)
            Log.d("ResponsiveUIUtils", "observer")
            // The key is the context hash plus the tag.
            observers["${context.hashCode()}_$tag"] = observer
        } else {
            val observer: Observer<Boolean> = Observer { foldState ->
                notifySystemUi(context, callback, foldState)
            }
            // With foldStatus still null, the observer is only stored and never attached.
            foldStatus?.apply {
                observeForever(observer)
            }
            observers["${context.hashCode()}_$tag"] = observer
        }
    }

    private fun notifySystemUi(context: Context, callback: (unfolded: Boolean) -> Unit, folded: Boolean) {
        Log.d("ResponsiveUIUtils", "observe system ui status:$folded, ${context.hashCode()}")
        callback.invoke(folded)
    }

    fun registerFoldObserver() {
        if (!observerRegistered) {
            val foldStatusUri = Settings.Global.getUriFor("oplus_system_folding_mode")
            CompassApplication.getInstance().contentResolver.registerContentObserver(foldStatusUri, false, foldObserver)
            observerRegistered = true
        }
    }

    fun removeObservers(context: Context) {
        if (observers.isEmpty()) {
            Log.e("ResponsiveUIUtils", "no observer to remove:${context.hashCode()}")
            return
        }

        val needRemove = observers.filter {
            Log.d("ResponsiveUIUtils", "removeAllObserver: ${context.hashCode()}, ${it.key}")
            // The key starts with the context's hash, whatever its tag.
            it.key.startsWith("${context.hashCode()}_")
        }

        if (needRemove.isEmpty()) {
            return
        }

        // The loop runs over the filtered copy, so removing keys from observers inside it is
        // allowed.
        for (r in needRemove) {
            removeObserver(context, r.value)
            observers.remove(r.key)
        }
    }

    private fun removeObserver(context: Context, observer: Observer<*>) {
        if (useSystemUi) {
            (observer as? Observer<WindowSizeClass.FoldState>)?.let {
                WindowStateRepository.getInstance(context).foldState?.removeObserver(it)
            }
        } else {
            (observer as? Observer<Boolean>)?.let {
                foldStatus?.removeObserver(it)
            }
        }
    }

    /**
     * FOLD gives true and UNFOLD false; any other state, including null from the lifecycle path,
     * invokes nothing.
     */
    private fun notifyFoldState(callback: (unfolded: Boolean) -> Unit, foldState: WindowSizeClass.FoldState?) {
        Log.d("ResponsiveUIUtils", "observe ui status:$foldState")
        when (foldState) {
            WindowSizeClass.FoldState.FOLD -> callback.invoke(true)
            WindowSizeClass.FoldState.UNFOLD -> callback.invoke(false)
            else -> Log.d("ResponsiveUIUtils", "observe ui status unknown:$foldState")
        }
    }

    private fun notifyFoldChange(callback: (unfolded: Boolean) -> Unit, foldState: WindowSizeClass.FoldState) {
        Log.d("ResponsiveUIUtils", "observe ui status:$foldState")
        when (foldState) {
            WindowSizeClass.FoldState.FOLD -> callback.invoke(true)
            WindowSizeClass.FoldState.UNFOLD -> callback.invoke(false)
            else -> Log.d("ResponsiveUIUtils", "observe ui status unknown:$foldState")
        }
    }

    /**
     * A null handler means onChange arrives off the main thread, so the LiveData write is launched
     * on Dispatchers.Main.
     */
    private inner class FoldModeObserver : ContentObserver(null) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val folded = readSystemFoldStatus()
            Log.d("ResponsiveUIUtils", "fold mode onChange:${folded}")
            GlobalScope.launch(Dispatchers.Main) {
                folded?.let {
                    // Null reads and unchanged values are dropped, so observers fire only when the
                    // stored value changes.
                    if (it != foldStatus?.value) {
                        foldStatus?.setValue(folded)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Synchronized lazy initialization makes the first access from any thread create the
         * single instance.
         */
        val instance: ResponsiveUIUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ResponsiveUIUtils() }

        @JvmStatic
        fun obtainInstance(): ResponsiveUIUtils = instance
    }
}
