/*
 * Supplies the coroutine main dispatcher, which is backed by the Android main looper.
 */
package kotlinx.coroutines.android;

import android.os.Looper;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class AndroidDispatcherFactory implements MainDispatcherFactory {

    @Override
    public String hintOnError() {
        return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
    }

    @Override
    public int getLoadPriority() {
        // A high load priority, so this factory is chosen over main dispatcher factories with
        // lower priority.
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public MainCoroutineDispatcher createDispatcher(List allFactories) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Looper mainLooper = Looper.getMainLooper();
        // Fails with a clear message where no main looper exists, such as in plain JVM tests.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }

        // The handler wrapping the main looper is created with async set to true.
        return new HandlerContext(HandlerDispatcherKt.asHandler(mainLooper, true), null, 2, null);
    }
}
