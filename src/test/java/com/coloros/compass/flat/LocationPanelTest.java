package com.coloros.compass.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;

import app.altitude.AltitudeManager;

import com.coloros.compass.view.TheodoliteViewGroup;

import host.StartProgram;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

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

        Files.deleteIfExists(SERVER_DIR.resolve("altitude-server.port"));
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/AltitudeServer.java", "0", "stubs/server/sea-level.properties", SERVER_DIR.toString())
                .inheritIO().start();
        for (int i = 0; i < 300 && !Files.exists(SERVER_DIR.resolve("altitude-server.port")); i++) {
            Thread.sleep(100);
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        try (InputStream cert = Files.newInputStream(SERVER_DIR.resolve("altitude-server.crt"))) {
            trusted.setCertificateEntry("altitude-server", CertificateFactory.getInstance("X.509").generateCertificate(cert));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    @AfterClass
    public static void stopAltitudeServer() {
        server.destroy();
    }

    @Test
    public void altitudeRule() {
        AltitudeManager altitude = AltitudeManager.getInstance();
        assertEquals(0.0, altitude.pressureToAltitude(1013.25, 1013.25), 1e-9);
        assertEquals(110.88, altitude.pressureToAltitude(1000, 1013.25), 0.01);
        assertTrue(altitude.pressureToAltitude(1020, 1013.25) < 0);
    }

    @Test
    public void aFixAndThePressureShowCoordinatesAndAltitudeAndATapWithLocationOffAsksToTurnItOn() throws Exception {
        ShadowSystemProperties.override("debug.compass.altitude_server",
                "https://127.0.0.1:" + Files.readString(SERVER_DIR.resolve("altitude-server.port")).trim());
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        App.addSensors();
        FlatCompass main = App.launchAgreed();
        TheodoliteViewGroup panel = main.compassFragment.mTheodoliteViewGroup;
        // The user grants the location permission that the panel asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.LOCATION_PERMISSIONS);
        main.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_LOCATION, PermissionHelper.LOCATION_PERMISSIONS, new int[] {0, 0});
        App.idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        App.idle();
        assertEquals("48°51'30\"", panel.latitudeDegreeView.getText().toString());
        assertEquals("2°17'40\"", panel.longitudeDegreeView.getText().toString());
        assertEquals("N", panel.latitudeView.getText().toString());
        assertEquals("E", panel.longitudeView.getText().toString());

        // Edges: latitude exactly 0 counts as south, half a degree west is 30 minutes.
        Location equator = new Location(LocationManager.GPS_PROVIDER);
        equator.setLatitude(0.0);
        equator.setLongitude(-0.5);
        equator.setTime(System.currentTimeMillis());
        panel.onLocationChanged(equator);
        App.idle();
        assertEquals("0°0'0\"", panel.latitudeDegreeView.getText().toString());
        assertEquals("0°30'0\"", panel.longitudeDegreeView.getText().toString());
        assertEquals("S", panel.latitudeView.getText().toString());
        assertEquals("W", panel.longitudeView.getText().toString());
        panel.onLocationChanged(fix);
        App.idle();

        App.sense(Sensor.TYPE_PRESSURE, 1000f);
        // The system announces the network, as it does to a new receiver on a phone.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.idle();
        // The server answers off the main thread; the altitude then reaches the panel through it.
        for (int i = 0; i < 100 && panel.pressureLeftLeftLabelView.getText().length() == 0; i++) {
            Thread.sleep(50);
            App.idle();
        }
        assertEquals("1,000.0 hPa", panel.mAutoNetworkTextView.getText().toString());
        String altitude = panel.pressureLeftLeftLabelView.getText().toString();
        assertTrue(altitude, altitude.endsWith(" m"));
        assertEquals(111, Double.parseDouble(altitude.replace(" m", "").replace(",", "")), 1.0);

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        App.idle();
        panel.latitudeDegreeView.performClick();
        App.idle();
        assertNotNull(StartProgram.find("Turn on location"));
    }
}
