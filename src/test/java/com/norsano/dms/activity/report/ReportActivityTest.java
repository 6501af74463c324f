/*
 * Opens the report dashboard from the More page and follows its buttons into the hardware,
 * software and merchant reports, checking what each shows for the seeded contracts. clickThrough
 * taps a button and returns the activity it started. firstBar reads the value of the first bar in
 * the chart view that a report adds to its frame. The last test sets a date range in the filter
 * screen, then checks the stored query string and that the hardware report, back on screen, shows
 * that range and a zero income.
 */
package com.norsano.dms.activity.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.view.CustomBarChartReportView;
import com.norsano.dms.view.ReportMerchantView;

import org.junit.Test;

public class ReportActivityTest extends AppTest {

    /** Signs in and opens the reports from the main screen's More page. */
    ReportDashboardActivity openReports() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        main.showView(4, false);
        // The More page's view may not exist right after showView, so its navigation menu is used
        // only once the adapter returns it.
        waitFor(() -> main.adapter.getViewMore() != null);
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_report, 0);
        return open(shadowOf(main).getNextStartedActivity());
    }

    static <T extends Activity> T clickThrough(Activity from, int id) throws Exception {
        click(from, id);
        // follow returns the activity that the click on `from` started.
        return follow(from);
    }

    static float firstBar(FrameLayout frBarChart) {
        // The chart frame holds a CustomBarChartReportView as its first child, and the bar chart
        // inside it carries the data.
        BarChart chart = (BarChart) ((CustomBarChartReportView) frBarChart.getChildAt(0)).findViewById(R.id.barChart);
        // The y value of the first entry in the first data set is the first bar's amount; the
        // tests compare it with a delta of 0, so it must match exactly.
        return ((BarEntry) chart.getData().getDataSets().get(0).getEntries().get(0)).getY();
    }

    @Test
    public void theHardwareReportShowsThisMonthsHardwareContracts() throws Exception {
        ReportHardActivity hard = clickThrough(openReports(), R.id.btnReportHard);
        // Contract HD0003 (9,500,000, item_type PRODUCT) is this month's only hardware contract.
        waitFor(() -> hard.frBarChart.getChildCount() > 0);
        assertEquals(9500000f, firstBar(hard.frBarChart), 0);
        assertEquals(Utils.formatMonney("9500000"), hard.tv_income.getText().toString());
    }

    @Test
    public void theSoftwareReportSplitsByContractType() throws Exception {
        ReportSoftActivity soft = clickThrough(openReports(), R.id.btnReportSoft);
        waitFor(() -> soft.frBarChart.getChildCount() > 0);
        // The software report first shows the default contract type, whose first bar is
        // 12,000,000.
        assertEquals(12000000f, firstBar(soft.frBarChart), 0);

        // HD0002 is a re-signed contract of January: none this month.
        soft.findViewById(R.id.lnResign).performClick();
        // With no re-signed contract this month, no chart view is added and the frame stays empty,
        // while the header changes to the re-signed type.
        waitFor(() -> soft.frBarChart.getChildCount() == 0);
        assertEquals("Tái ký", soft.tvReportType.getText().toString());
    }

    @Test
    public void theMerchantReportCountsContractsByPackage() throws Exception {
        ReportMerchantActivity merchant = clickThrough(openReports(), R.id.btnReportMerchant);
        // The merchant report adds one row view per group, and one is expected here.
        waitFor(() -> merchant.lnReport.getChildCount() == 1);
        ReportMerchantView row = (ReportMerchantView) merchant.lnReport.getChildAt(0);
        assertEquals("Máy bán hàng", text(row, R.id.tv_new_title_1));
        // The first package's count is one contract.
        assertEquals("1", text(row, R.id.tv_new_value_1));
        assertEquals("Omni", text(row, R.id.tv_new_title_2));
    }

    @Test
    public void aReportFilterIsStoredAndTheReportReloadsWithIt() throws Exception {
        ReportHardActivity hard = clickThrough(openReports(), R.id.btnReportHard);
        waitFor(() -> hard.frBarChart.getChildCount() > 0);
        shadowOf(hard).clickMenuItem(R.id.action_list_filter);
        FilterReportActivity filter = open(shadowOf(hard).getNextStartedActivity());

        click(filter, R.id.tvCreateDate);
        pickDate(2026, 1, 1);
        click(filter, R.id.tvCreateDate2);
        pickDate(2026, 1, 31);
        filter.findViewById(R.id.btnFilter).performClick();
        // The picked range is stored as ISO dates under date_income_from and date_income_to.
        assertEquals("date_income_from=2026-01-01&date_income_to=2026-01-31", SharedPreference.get(Common.Keys.FILTER_REPORT_HARD_QUERY, ""));

        // January had no hardware contract: the total comes back as nothing.
        backTo(hard);
        // The header shows the range as dd/MM/yyyy, and the income is the formatted zero.
        waitFor(() -> hard.tvReportDate.getText().toString().equals("Từ ngày 01/01/2026 tới ngày 31/01/2026")
                && hard.tv_income.getText().toString().equals(Utils.formatMonney("0")));
    }
}
