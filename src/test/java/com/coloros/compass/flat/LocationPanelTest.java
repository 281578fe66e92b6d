/*
 * Runs the altitude panel against a local HTTPS altitude server, started for the class as a
 * separate Java process, and checks coordinates, pressure, altitude and the error tips. Before the
 * class, the server is launched and its certificate becomes the only trusted one for
 * HttpsURLConnection. Before each test, a system property points the app at the server's port, GPS
 * is turned on and sensors are added. The test grants location and feeds fixes, pressures and
 * connectivity broadcasts, waiting in real time where the server answers off the main thread.
 * Field initializers run before the @Before method, so mobile holds the network present at
 * construction.
 */
package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.altitude.AltitudeManager;
import app.altitude.CompassState;

import com.coloros.compass.view.TheodoliteViewGroup;

import host.StartProgram;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Conscrypt off: the JDK's own TLS talks to the stand-in server (Conscrypt breaks its start). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LocationPanelTest {
    private static final Path SERVER_DIR = Path.of("target", "altitude-server");
    private static Process server;

    /** The stand-in altitude server on this machine, and this run's trust in its certificate. */
    @BeforeClass
    public static void startAltitudeServer() throws Exception {
        Files.createDirectories(SERVER_DIR);
        // A port file left by an earlier run is deleted first, so the wait below ends only once
        // this server has written its own.
        Files.deleteIfExists(SERVER_DIR.resolve("altitude-server.port"));
        // The server runs from its source file on the same JDK as the tests; its output and errors
        // both go to a log file in the same folder.
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/AltitudeServer.java", "0", "stubs/server/sea-level.properties", SERVER_DIR.toString())
                .redirectErrorStream(true).redirectOutput(SERVER_DIR.resolve("altitude-server.log").toFile()).start();
        // Waits up to 300 × 100 ms, 30 s; if the file never appears, the loop ends and setup
        // carries on.
        for (int i = 0; i < 300 && !Files.exists(SERVER_DIR.resolve("altitude-server.port")); i++) {
            Thread.sleep(100);
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) makes an empty store, so the server's certificate is the only trusted
        // entry.
        trusted.load(null, null);
        try (InputStream cert = Files.newInputStream(SERVER_DIR.resolve("altitude-server.crt"))) {
            trusted.setCertificateEntry("altitude-server", CertificateFactory.getInstance("X.509").generateCertificate(cert));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        // Process-wide: every HttpsURLConnection opened later in this JVM without a factory of its
        // own uses this one.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    @AfterClass
    public static void stopAltitudeServer() {
        server.destroy();
    }

    @Test
    public void fixesAndPressuresShowCoordinatesAndTheAltitudeFromEachPlacesSeaLevelPressureOrTheReasonWhyNot() throws Exception {
        ActivityController<FlatCompass> controller = App.launch();
        App.tap("Agree and continue");
        FlatCompass main = controller.get();
        TheodoliteViewGroup panel = main.compassFragment.mTheodoliteViewGroup;
        // Grants both permissions, then reports them granted, 0 being PERMISSION_GRANTED, as the
        // system's result would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.LOCATION_PERMISSIONS);
        main.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_LOCATION, PermissionHelper.LOCATION_PERMISSIONS, new int[] {0, 0});
        App.idle();

        fix(48.8584, 2.2945);
        // 48.8584 gives 0.8584 × 60 = 51.504 minutes, and 0.504 × 60 = 30.24 seconds, shown as 30.
        assertEquals("48°51'30\" N 2°17'40\" E", coordinates(panel));
        App.sense(Sensor.TYPE_PRESSURE, 1000f);
        // The system announces the network, as it does to a new receiver on a phone.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Paris's sea-level pressure in the server's data is 1016 hPa; the panel cuts to 0.1.
        assertEquals("1,000.0 hPa 133.6 m", awaitAltitude(panel, "133.6 m"));
        App.sense(Sensor.TYPE_PRESSURE, 950f);
        // Checked at once, with no wait, after the lower pressure is fed.
        assertEquals("950.0 hPa 562.8 m", pressureAndAltitude(panel));

        fix(-33.8688, 151.2093);
        // -33.8688 gives 52.128 minutes and 7.68 seconds, shown as 7, so seconds are cut, not
        // rounded.
        assertEquals("33°52'7\" S 151°12'33\" E", coordinates(panel));
        // The network comes back: the app asks again, for the new place (1009 hPa at sea level).
        network(false);
        network(true);
        assertEquals("950.0 hPa 505.2 m", awaitAltitude(panel, "505.2 m"));

        // Errors. The Atlantic: no area of the server's data holds it.
        fix(10.0, -30.0);
        network(false);
        network(true);
        // Waits up to 100 × 50 ms, 5 s, for the altitude code to become 0 before looking for the
        // error dialog.
        for (int i = 0; i < 100 && AltitudeManager.getInstance().getAltitudeCode() != 0; i++) {
            Thread.sleep(50);
        }
        App.idle();
        assertNotNull(StartProgram.find("Unable to get air pressure and altitude"));
        App.tap("OK");

        // A full stop and restart of the activity; the tips below must still follow the network
        // and location changes.
        controller.pause().stop().restart().start().resume();
        App.idle();
        network(false);
        tapTips(panel, "Connect to a network to get the altitude.", "OK");

        network(true);
        // Reports accuracy 0, the unreliable status, for the magnetic sensor, which has to bring
        // up the low-accuracy button.
        CompassState.getInstance().onAccuracyChanged(App.sensorManager().getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 0);
        App.idle();
        assertEquals(View.VISIBLE, main.compassFragment.mAccuracyLowButtonContainer.getVisibility());
        network(false);
        tapTips(panel, "Connect to a network to get the altitude.", "OK");

        // With GPS off and no network, the tip asks for both; once the network is back, only
        // location is asked for.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        App.idle();
        tapTips(panel, "Turn on location and connect to a network to get the altitude.", "OK");
        network(true);
        tapTips(panel, "Turn on location", "Cancel");
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo mobile = connectivity.getActiveNetworkInfo();

    /** The panel's sensors, its location service and the server it asks. */
    @Before
    public void pointAtTheServer() throws Exception {
        // The port is read from the file the server wrote and trimmed of its line end.
        ShadowSystemProperties.override("debug.compass.altitude_server",
                "https://127.0.0.1:" + Files.readString(SERVER_DIR.resolve("altitude-server.port")).trim());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        App.addSensors();
    }

    private void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The app asks for a gps fix at most every 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The fix is stamped after the 3 s advance, so its times match the clocks when it is
        // delivered.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        App.idle();
    }

    private void network(boolean up) {
        // Down is a null active network; up restores the info captured at construction. The
        // broadcast makes receivers read it again.
        shadowOf(connectivity).setActiveNetworkInfo(up ? mobile : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.idle();
    }

    private static String coordinates(TheodoliteViewGroup panel) {
        return panel.latitudeDegreeView.getText() + " " + panel.latitudeView.getText() + " "
                + panel.longitudeDegreeView.getText() + " " + panel.longitudeView.getText();
    }

    private static String pressureAndAltitude(TheodoliteViewGroup panel) {
        // The network text view holds the pressure and the left-left label holds the altitude, as
        // the expected strings show.
        return panel.mAutoNetworkTextView.getText() + " " + panel.pressureLeftLeftLabelView.getText();
    }

    /** The server answers off the main thread; the altitude then reaches the panel through it. */
    private static String awaitAltitude(TheodoliteViewGroup panel, String altitude) throws InterruptedException {
        // Up to 100 × 50 ms, 5 s, idling each time so the posted update can run. On timeout the
        // current text is returned, so the failed assertion shows it.
        for (int i = 0; i < 100 && !panel.pressureLeftLeftLabelView.getText().toString().equals(altitude); i++) {
            Thread.sleep(50);
            App.idle();
        }
        return pressureAndAltitude(panel);
    }

    /** A tap on the coordinates' tips shows a dialog with the text; the user closes it. */
    private static void tapTips(TheodoliteViewGroup panel, String text, String close) throws InterruptedException {
        // Waits 850 ms of real time, not looper time, before the click.
        Thread.sleep(850);
        panel.latitudeDegreeView.performClick();
        App.idle();
        assertNotNull(StartProgram.find(text));
        App.tap(close);
    }
}
