/*
 * Builds a SpannableStringBuilder from a full text and attaches a tap handler over chosen
 * substrings, each routed to the callback at the same list position. INSTANCE is a singleton
 * holder, and the work is done in the static method.
 */
package app.privacy;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import span.ClickableLinkSpan;

/**
 * 用于SpannableStringBuilder构造器和可点击的ClickableSpan
 */
public final class SpanClickHelper {
    public static final SpanClickHelper INSTANCE = new SpanClickHelper();

    /**
     * Marks the first occurrence of each entry of texts in fullText as clickable. The span for
     * list position i calls callbacks.get(i) when tapped. If texts is null, the text is returned
     * with no spans; an entry that fullText does not hold is skipped.
     */
    public static final SpannableStringBuilder buildClickableText(final Context context, String fullText, List texts, final List callbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fullText, "fullText");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        if (texts != null) {
            // switcher counts every list position, skipped entries included, so each callback
            // index matches the entry's place in texts; for example, texts ["Cookies", "Terms"]
            // where only Terms occurs gives its span callbacks.get(1).
            int switcher = 0;
            Iterator itor = texts.iterator();
            while (itor.hasNext()) {
                int index = switcher + 1;
                // Throws once the counter has wrapped past Integer.MAX_VALUE into negative values.
                if (switcher < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                final String text = (String) itor.next();
                String txt = fullText;
                // Case-sensitive search from the start, so only the first occurrence is marked;
                // for example, "Terms" in "Read the Terms" spans 9 to 14.
                int startIndex = StringsKt.indexOf(txt, text, 0, false);
                if (startIndex < 0) {
                    // A text that fullText does not hold gets no span.
                    switcher = index;
                    continue;
                }
                int endIndex = text.length() + startIndex;
                // An effectively final copy of the position for the anonymous span to capture,
                // since switcher keeps changing.
                final int commonIndex = switcher;
                spannableStringBuilder.setSpan(
                    new ClickableLinkSpan(context) {
                            @Override
                            public void onClick(View widget) {
                                Intrinsics.checkNotNullParameter(widget, "widget");
                                super.onClick(widget);
                                List<ClickCallback> list = callbacks;
                                // With callbacks null, a tap only runs the base onClick; if
                                // callbacks is shorter than texts, get throws for the later
                                // positions.
                                if (list != null) {
                                    ClickCallback clickCallback = (ClickCallback) list.get(commonIndex);
                                    if (clickCallback != null) {
                                        clickCallback.onClick();
                                    }
                                }
                            }
                        },
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                switcher = index;
            }
        }
        return spannableStringBuilder;
    }

    public interface ClickCallback {
        void onClick();
    }
}
