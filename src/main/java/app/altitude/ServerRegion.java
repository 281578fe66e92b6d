/*
 * Single-entry enum pairing a country code with a server URL; getAllRegions returns a new array
 * holding CHINA, and getDefaultServerUrl returns CHINA's URL.
 */
package app.altitude;

public enum ServerRegion {
    CHINA("CN", "https://weather-server.example");
    public String countryCode;
    public String serverUrl;

    private ServerRegion(String countryCode, String serverUrl) {
        this.countryCode = countryCode;
        this.serverUrl = serverUrl;
    }

    public static ServerRegion[] getAllRegions() {
        ServerRegion[] serverRegions = new ServerRegion[]{CHINA};
        return serverRegions;
    }

    public static String getDefaultServerUrl() {
        return ServerRegion.CHINA.serverUrl;
    }
}
