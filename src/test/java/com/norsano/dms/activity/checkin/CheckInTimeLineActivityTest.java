/*
 * Opens the check-in timeline from the More page and checks today's page by its status line and
 * row titles, then changes the sales person and steps one day back. status returns "" for a
 * position whose page is not built yet, so waitFor keeps polling instead of failing. title reads a
 * row's tvTitle inside the page's lnList.
 */
package com.norsano.dms.activity.checkin;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.view.TimeLimeViewPager;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CheckInTimeLineActivityTest extends CheckInAppTest {

    static String status(CheckInTimeLineActivity timeline, int position) {
        TimeLimeViewPager page = timeline.pages.get(position);
        return page == null ? "" : ((TextView) page.findViewById(R.id.tvStatus)).getText().toString();
    }

    static String title(TimeLimeViewPager page, int row) {
        LinearLayout list = page.findViewById(R.id.lnList);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void theTimeLineShowsEachDaysCheckInsOfTheChosenSalesPerson() throws Exception {
        CheckInTimeLineActivity timeline = openFromMore("sale01", "matkhau123", R.id.nav_checkin_timeline);
        // TODAY is the pager position of the current day; the previous day is one position lower.
        int today = CheckInTimeLineActivity.TODAY;
        waitFor(() -> status(timeline, today).equals("1 đầu mối & 1 hợp đồng"));
        // The toolbar shows the device's date as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().getTime()), timeline.toolbar_title.getText().toString());
        assertEquals("Nguyễn Văn An", timeline.tvSale.getText().toString());
        assertEquals("Mỹ phẩm Thu Hà - gói Pro", title(timeline.pages.get(today), 0));
        assertEquals("Điện máy Sao Việt", title(timeline.pages.get(today), 1));

        timeline.tvSale.performClick();
        // Picks the second sales person in the picker dialog.
        pick(1);
        waitFor(() -> status(timeline, today).equals("1 đầu mối"));
        assertEquals("Công ty Điện máy Phát Đạt", title(timeline.pages.get(today), 0));

        // The day before has none of hers.
        timeline.pages.get(today).findViewById(R.id.btnSwipeLeft).performClick();
        waitFor(() -> status(timeline, today - 1).equals("0 đầu mối"));
        // The swipe button moves the pager down one position, to the previous day.
        assertEquals(today - 1, timeline.viewPager.getCurrentItem());
    }
}
