package app.version;

import com.oplus.os.OplusBuild;

/** Stand-in for the maker's OS-version helper: the maker OS version, 0 on a plain phone. */
public class OsVersionUtils {
    public static int getOsVersion() {
        return OplusBuild.getOplusOSVERSION();
    }
}
