package popup;

/** Stand-in for the maker's popup-list item: a text and whether it is the checked one. */
public class PopupItemModel {
    public final String text;
    public final boolean checked;

    PopupItemModel(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public static class Builder {
        private String text;
        private boolean checked;

        /** Starts a new item on this builder. */
        public Builder newItem() {
            text = null;
            checked = false;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public PopupItemModel build() {
            return new PopupItemModel(text, checked);
        }
    }
}
