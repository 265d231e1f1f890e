/*
 * Checks that LocationImpl turns a device fix into an address through a local geocoder server and
 * reports it to a LocateListener. The test drives fixes with Robolectric's shadow LocationManager.
 * Listeners store the result in mInfo or count failures, and the test polls them with Loop.until.
 * A new server is started before each test and stopped after it. The last test calls
 * LocationParser directly.
 */
package com.iflytek.elpmobile.hwcommonui.lbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.iflytek.elpmobile.hwhelper.Loop;

import geocoder.GeocoderServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationImplTest {

    private GeocoderServer mServer;
    private LocationInfo mInfo;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server on port 8381; tearDown stops it so the next test can bind
        // the same port.
        mServer = GeocoderServer.start(8381);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aDeviceLocationGivesItsCityAndProvince() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the constructor is called: it starts locating, and the fix simulated below is what
        // it receives.
        new LocationImpl(context, "key", new LocationImpl.LocateListener() {
            @Override
            public void onLocateSuccess(LocationInfo locationInfo) {
                mInfo = locationInfo;
            }

            @Override
            public void onLocateFailed() {
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.83);
        fix.setLongitude(117.21);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The result is polled rather than read at once, since the reply comes back from the
        // server later.
        Loop.until(() -> mInfo != null);
        // Expects province, city, district, street and city code, in that order, joined by spaces.
        assertEquals("安徽省 合肥市 蜀山区 望江西路 127", mInfo.getProvince() + " " + mInfo.getCity() + " "
                + mInfo.getDistrict() + " " + mInfo.getStreet() + " " + mInfo.getCityCode());
    }

    @Test
    public void noCityOrProvinceAndNoFixAreReportedAsFailed() {
        // A one-element array, so the anonymous listener can count the failures it receives.
        final int[] failed = {0};
        LocationImpl.LocateListener listener = new LocationImpl.LocateListener() {
            @Override
            public void onLocateSuccess(LocationInfo locationInfo) {
                mInfo = locationInfo;
            }

            @Override
            public void onLocateFailed() {
                failed[0]++;
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        new LocationImpl(context, "key", listener);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A point the server has no province or city for; the last test shows its address comes
        // back empty. The first failure comes from this fix.
        fix.setLatitude(0.5);
        fix.setLongitude(160.0);
        shadowOf(manager).simulateLocation(fix);
        Loop.until(() -> failed[0] == 1);

        // With every provider disabled, the second LocationImpl gets no fix at all, which is the
        // second failure.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        new LocationImpl(context, "key", listener);
        Loop.until(() -> failed[0] == 2);
        // mInfo is still null, so neither case reported a success.
        assertEquals(null, mInfo);
    }

    @Test
    public void aPointOutsideThePlacesGivesAnEmptyAddress() {
        LocationInfo info = new LocationParser("key").getAddress("0.5", "160.0");
        // Empty province and city with city code 0 concatenate to "|0".
        assertEquals("|0", info.getProvince() + info.getCity() + "|" + info.getCityCode());
    }
}
