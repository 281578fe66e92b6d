package k8;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the level-effects renderer's layer list. The layers it holds draw nothing, so the
 * surface calls have nothing to pass on.
 */
public class LayerStack {
    private final List<Object> layers = new ArrayList<>();

    public void addLayer(Object layer) {
        layers.add(layer);
    }

    public void release() {
        layers.clear();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceCreated() {
    }
}
