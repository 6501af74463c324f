package com.norsano.dms.activity.checkin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ways into the check-in screens as the app goes, the device's location and the pickers. */
public abstract class CheckInAppTest extends AppTest {

    /** No fix is left over from an earlier test. */
    @Before
    public void noLocationYet() {
        Common.lastLocation = null;
    }

    /** Android's location service has a fix here, as a device would give it. */
    protected static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Signs in and opens an item of the main screen's More page. */
    protected static <T extends Activity> T openFromMore(String user, String password, int item) throws Exception {
        MainActivity main = open(signIn(user, password));
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(item, 0);
        return follow(main);
    }

    /** Taps a row of the list dialog that is showing once it has loaded. */
    protected static void pick(int row) throws Exception {
        ListView list = dialogList();
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
    }

    /** The list of the dialog that is showing, once it has loaded. */
    protected static ListView dialogList() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstView)).getChildCount() > 0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
    }
}
