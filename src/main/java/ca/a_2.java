package ca;

import android.os.Looper;

import ba.o1_2;

import ga.u_2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class a_2 implements u_2 {

    @Override
    public String b() {
        return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
    }

    @Override
    public int a() {
        // Half of Integer.MAX_VALUE gives this factory a high priority while leaving room above
        // it.
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public o1_2 c(List allFactories) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Fails fast when no main looper exists, rather than building a dispatcher that cannot
        // post.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }

        return new c_2(e_2.a(mainLooper, true), null, 2, null);
    }
}
