/*
 * Runs tasks on a lazily built singleton ThreadPoolExecutor whose unbounded PriorityBlockingQueue
 * gives waiting tasks to workers highest weight first. Both execute methods wrap each command in a
 * PriorityTask so the shared comparator can read its weight. Before each task runs, its worker
 * waits under pauseLock while paused is true. Ordering affects only queued tasks; one handed
 * straight to a newly started thread runs at once.
 */
package app.executor;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.altitude.Logger;

public final class PriorityThreadPool extends ThreadPoolExecutor {

  public static volatile PriorityThreadPool instance;
  public static final int cpuCount = Runtime.getRuntime().availableProcessors();
  /**
   * With 4 processors this gives 5 core threads and a maximum of 9.
   */
  public static final int corePoolSize = cpuCount + 1;
  public static final int maxPoolSize = (cpuCount * 2) + 1;
  public static final Comparator taskComparator = new Comparator<Runnable>() {
    @Override
    public int compare(Runnable task1, Runnable task2) {
      if (task1 instanceof PriorityTask && task2 instanceof PriorityTask) {
        PriorityTask one = (PriorityTask) task1;
        PriorityTask two = (PriorityTask) task2;
        // Higher weight sorts first: HIGH against LOW gives 1 - 10 = -9, so HIGH leaves the queue
        // first; a PriorityTask precedes a plain Runnable, and two plain ones tie.
        return two.priority.getWeight() - one.priority.getWeight();
      } else if (task1 instanceof PriorityTask) {
        return -1;
      } else if (task2 instanceof PriorityTask) {
        return 1;
      } else {
        return 0;
      }
    }
  };

  public volatile boolean paused = false;
  public ReentrantLock pauseLock = new ReentrantLock();
  public Condition pauseCondition = pauseLock.newCondition();

  public PriorityThreadPool(
      int corePoolSize,
      int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit,
      BlockingQueue<Runnable> workQueue,
      ThreadFactory threadFactory) {
    super(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory,
        new RejectedExecutionHandler() {
          @Override
          public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            Logger.warn("DefaultPoolExecutor", "Task rejected, too many task!");
          }
        });
  }

  public static PriorityThreadPool getInstance() {
    // Double-checked locking; instance being volatile keeps other threads from seeing a partly
    // built pool.
    if (instance == null) {
      synchronized (PriorityThreadPool.class) {
        if (instance == null) {
          BlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(128, taskComparator);
          instance =
              new PriorityThreadPool(
                  corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS, queue, new PoolThreadFactory());
        }
      }
    }
    return instance;
  }

  public void executeWithPriority(Runnable command, Priority priority) {
    super.execute(new PriorityTask(command, priority));
  }

  @Override
  public void execute(Runnable command) {
    // submit also passes through here, so its tasks get NORMAL; a PriorityTask passed in is
    // wrapped again at NORMAL.
    super.execute(new PriorityTask(command, Priority.NORMAL));
  }

  // Blocks new tasks while the pool is paused
  @Override
  public void beforeExecute(Thread t, Runnable r) {
    super.beforeExecute(t, r);
    pauseLock.lock();
    try {
      while (paused) {
        // The timed wait re-checks paused every 5 seconds even when no signal arrives.
        pauseCondition.await(5000, TimeUnit.MILLISECONDS);
      }
    } catch (InterruptedException ex) {
      // Restores the worker's interrupt status; the loop ends and the task still runs.
      t.interrupt();
    } finally {
      pauseLock.unlock();
    }
  }

  public class PriorityTask implements Runnable {
    public final Priority priority;
    public final Runnable task;

    public PriorityTask(Runnable task, Priority priority) {
      // A null priority becomes NORMAL so the comparator never reads a null weight.
      this.priority = priority == null ? Priority.NORMAL : priority;
      this.task = task;
    }

    @Override
    public void run() {
      task.run();
    }
  }

  public enum Priority {
    HIGH(10),
    NORMAL(5),
    LOW(1);

    public final int weight;

    Priority(int weight) {
      this.weight = weight;
    }

    public static Priority[] allPriorities() {
      return new Priority[] {HIGH, NORMAL, LOW};
    }

    public int getWeight() {
      return weight;
    }
  }
}
