package n8;

/**
 * Stand-in for the level-effects renderer's offscreen frame buffer: one texture id, no GL
 * objects behind it.
 */
public class OffscreenBuffer {
    private final int[] textureIds = new int[1];

    public OffscreenBuffer(int width, int height) {
    }

    public void bind(int index) {
    }

    public void unbind() {
    }

    public int[] getTextureIds() {
        return textureIds;
    }

    public void release() {
    }
}
