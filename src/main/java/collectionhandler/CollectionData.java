/*
 * Mutable record of one collected entry with an id, type, time and content, where every field
 * except id may be null. The only behaviour is toString, which formats the time through
 * CollectionHandler.formatTime; the companion holds no state.
 */
package collectionhandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectionData {
    public static final Companion Companion = new Companion(null);

    public int id;
    public Integer collectionType;
    public Long collectionTime;
    public String collectionContent;

    public final int getId() {
        return id;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final Integer getType() {
        return this.collectionType;
    }

    public final void setType(Integer type) {
        this.collectionType = type;
    }

    public final Long getTime() {
        return this.collectionTime;
    }

    public final void setTime(Long time) {
        this.collectionTime = time;
    }

    public final String getContent() {
        return this.collectionContent;
    }

    public final void setContent(String content) {
        this.collectionContent = content;
    }

    @Override
    public String toString() {
        // Only a non-null time is passed to formatTime; a missing time prints as null instead of
        // being formatted.
        String time = (this.collectionTime != null) ? CollectionHandler.formatTime(this.collectionTime) : null;
        return "CollectionDataInfo(id=" + this.id + ", collectionType=" + this.collectionType + ", collectionTime=" + time + ", collectionContent=" + this.collectionContent + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
