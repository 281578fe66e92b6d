/*
 * Immutable pair of two strings, times and content, that the constructor requires to be non-null;
 * equals, hashCode and toString all use both fields, so two results with the same strings are
 * equal and hash alike.
 */
package collectionhandler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectResult {
    public final String times;

    public final String content;

    /**
     * Both checks throw before assignment, so no instance ever holds a null field, and hashCode
     * can call hashCode on each without a guard.
     */
    public CollectResult(String times, String content) {
        Intrinsics.checkNotNullParameter(times, "times");
        Intrinsics.checkNotNullParameter(content, "content");
        this.times = times;
        this.content = content;
    }

    /**
     * Bit 0 of mask replaces times with "0" and bit 1 replaces content with "/". For example,
     * mask=3 gives ("0", "/").
     */
    public CollectResult(String times, String content, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "0" : times, (mask & 2) != 0 ? "/" : content);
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
        // Combines the two hashes the same way equals compares them, e.g. equal times with
        // different content usually give different hashes.
        return (this.times.hashCode() * 31) + this.content.hashCode();
    }

    @Override
    public String toString() {
        return "QueryCollectionResult(times=" + this.times + ", content=" + this.content + ")";
    }
}
