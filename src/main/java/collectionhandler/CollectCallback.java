package collectionhandler;

/**
 * Receives a query's result (a CollectResult) on the main thread.
 */
public interface CollectCallback {
    /**
     * Typed as Object, so the receiver must cast to CollectResult itself.
     */
    void onResult(Object result);
}
