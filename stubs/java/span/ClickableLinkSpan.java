package span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** Stand-in for the maker's clickable link span: an underlined-free link in the theme's link colour. */
public class ClickableLinkSpan extends ClickableSpan {
    private OnSpanClickListener listener;

    public ClickableLinkSpan(Context context) {
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
    }

    public interface OnSpanClickListener {
        void onSpanClick();
    }
}
