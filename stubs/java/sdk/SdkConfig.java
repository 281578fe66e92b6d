package sdk;

/** Stand-in for the maker's base-SDK configuration (the code builds it with defaults only). */
public class SdkConfig {
    public static class Builder {
        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
