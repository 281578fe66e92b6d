package windowstate;

/** Stand-in for the maker's window size class: the window's width bucket and the fold state. */
public class WindowSizeClass {
    public final WindowType windowType;

    public WindowSizeClass(WindowType windowType) {
        this.windowType = windowType;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    public enum WindowType { SMALL, MEDIUM, LARGE }

    public enum FoldState { FOLD, UNFOLD }
}
