/*
 * Holds one shared fixed pool of two threads that any caller can submit background work to.
 */
package app.feedback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的执行管理类
 */
public abstract class BackgroundExecutor {

    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

}
