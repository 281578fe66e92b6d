package collectionhandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectionData {
    public static final Companion Companion = new Companion(null);

    /**
     * Primitive, so it is 0 until set. The other fields stay null until set.
     */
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

    public final void setType(Integer num) {
        this.collectionType = num;
    }

    public final Long getTime() {
        return this.collectionTime;
    }

    public final void setTime(Long l) {
        this.collectionTime = l;
    }

    public final String getContent() {
        return this.collectionContent;
    }

    public final void setContent(String str) {
        this.collectionContent = str;
    }

    @Override
    public String toString() {
        int id = this.id;
        Integer num = this.collectionType;
        Long l = this.collectionTime;
        // Formats the time only when it is set, otherwise prints null.
        String time = (l != null) ? CollectionHandler.formatTime(l.longValue()) : null;
        String str = this.collectionContent;
        // The label reads CollectionDataInfo, not the class name.
        return "CollectionDataInfo(id=" + id + ", collectionType=" + num + ", collectionTime=" + time + ", collectionContent=" + str + ")";
    }

    /**
     * Holds no state or members.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
