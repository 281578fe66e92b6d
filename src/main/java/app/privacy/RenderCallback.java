package app.privacy;

/**
 * Called by CompassRenderer on the rendering thread after each frame.
 */
public interface RenderCallback {
    /**
     * Runs off the main thread, so any view work inside must be posted to it.
     */
    void onFrame();
}
