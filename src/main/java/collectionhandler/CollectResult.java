package collectionhandler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectResult {
    public final String times;

    public final String content;

    /**
     * Both fields are non-null, and hashCode relies on that.
     */
    public CollectResult(String times, String content) {
        Intrinsics.checkNotNullParameter(times, "times");
        Intrinsics.checkNotNullParameter(content, "content");
        this.times = times;
        this.content = content;
    }

    /**
     * Bit 0 of i replaces times with "0" and bit 1 replaces content with "/". For example, i=3
     * gives ("0", "/").
     */
    public CollectResult(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "0" : str, (i & 2) != 0 ? "/" : str2);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTimes() {
        return this.times;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectResult)) {
            return false;
        }
        CollectResult collectResult = (CollectResult) obj;
        if (!Intrinsics.areEqual(this.times, collectResult.times)) {
            return false;
        }
        return Intrinsics.areEqual(this.content, collectResult.content);
    }

    @Override
    public int hashCode() {
        return (this.times.hashCode() * 31) + this.content.hashCode();
    }

    @Override
    public String toString() {
        // The label reads QueryCollectionResult, not the class name.
        return "QueryCollectionResult(times=" + this.times + ", content=" + this.content + ")";
    }
}
