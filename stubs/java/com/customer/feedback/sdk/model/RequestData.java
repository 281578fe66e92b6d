package com.customer.feedback.sdk.model;

/** Stand-in for the feedback SDK's request data: one item of what a sent feedback carries. */
public abstract class RequestData {
    private final String content;
    private final String des;

    RequestData(String content, String des) {
        this.content = content;
        this.des = des;
    }

    public String getContent() {
        return content;
    }

    public String getDes() {
        return des;
    }

    public static final class OpenId extends RequestData {
        public OpenId(String content) {
            super(content, "user id");
        }
    }

    public static final class Brand extends RequestData {
        public Brand(String content) {
            super(content, "device brand");
        }
    }

    public static final class Model extends RequestData {
        public Model(String content) {
            super(content, "device model");
        }
    }

    public static final class Os extends RequestData {
        public Os(String content) {
            super(content, "system version");
        }
    }

    public static final class Contact extends RequestData {
        public Contact(String content) {
            super(content, "contact");
        }
    }

    public static final class Log extends RequestData {
        public Log(String content) {
            super(content, "feedback page log");
        }
    }

    public static final class Statistics extends RequestData {
        public Statistics(String content) {
            super(content, "feedback statistics");
        }
    }

    public static final class Feedback extends RequestData {
        public Feedback(String content) {
            super(content, "feedback text");
        }
    }
}
