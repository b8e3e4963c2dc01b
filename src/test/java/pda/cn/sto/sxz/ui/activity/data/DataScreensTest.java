/*
 * Robolectric UI tests for the data screens: the drafts, the upload records, the intercept lists,
 * the trace query, the delivery range and the base-data update. Each test first calls login(),
 * which waits for the main screen's first timed upload pass to end so it cannot take the records a
 * test adds. Records are then seeded either by scanning on the arrival screen (arrive, SDK records
 * with op 520) or by inserting rows into the local collect table (collectDraft, op 110). The
 * screen is opened by route, menu tap or explicit intent and driven through ScreenDriver. Results
 * are checked on the views, in the SDK counts, or in what StandInServer recorded as received.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.http.upload.ScanDataUploadThread;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.UUID;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.fragment.DraftFragment;
import pda.cn.sto.sxz.ui.fragment.NewDraftFragment;
import pda.cn.sto.sxz.ui.fragment.UploadRecordFragment;
import pda.cn.sto.sxz.ui.fragment.UploadRecordSDKFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Data screens (drafts, upload records, intercept lists, queries) driven from the main menu or their routes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp") // the upload-records pager sits below a tall header
public class DataScreensTest {

    /**
     * User code that collectDraft writes on each seeded row and that the ScanDataSdk pending
     * counts are queried with, so it must match the user that ScreenDriver.login() signs in.
     */
    private static final String USER = "10001";

    @Test
    public void draftsListOpensDetailDeletesAndUploadsAll() {
        ScreenDriver d = login();
        arrive(d, "773000000001", "773000000002");
        d.route("/data/drafts");
        DraftsActivity drafts = (DraftsActivity) d.top();
        // The full-width brackets hold the pending count: two arrivals give "（2）" on the
        // upload-all button.
        await(d, () -> "（2）".contentEquals(((TextView) drafts.findViewById(R.id.ibUpLoad)).getText()), 5000);

        d.tap("到件");
        NewDraftFragment tab = fragment(drafts, NewDraftFragment.class);
        RecyclerView rv = tab.getView().findViewById(R.id.rvDrafts);
        // Waits for both the item count and a laid-out child, because the tap below matches on
        // drawn row text.
        await(d, () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0, 5000);
        // newest first; a row opens the stored record
        d.tap("运单号:773000000002");
        d.settle(300);
        assertTrue(d.top() instanceof ScanDataDetailActivity);
        assertTrue(d.texts().contains("773000000002"));
        d.top().finish();
        d.settle(300);

        // With the newest first, child 0 is 773000000002, so 773000000001 is the only one left to
        // upload, as the asserts below check.
        rv.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        d.settle(300);
        d.tap("确定");
        await(d, () -> rv.getAdapter().getItemCount() == 1, 5000);
        // The deleted row also leaves the SDK store: one op 520 record is still pending.
        assertEquals(1, ScanDataSdk.getNoLoadCountByOpCode(drafts, USER, "520"));

        drafts.findViewById(R.id.ibUpLoad).performClick();
        // Waits on the server's record of the scan rather than on the screen; the deleted number
        // must never arrive.
        await(d, () -> !StandInServer.scans("773000000001").isEmpty(), 10000);
        assertTrue(StandInServer.scans("773000000002").isEmpty());
        // After the upload-all the SDK holds no pending record for the user.
        await(d, () -> ScanDataSdk.getNoLoadCount(drafts, USER) == 0, 5000);
    }

    @Test
    public void searchDraftsFindsARecordOfTheLocalTables() {
        ScreenDriver d = login();
        // A collect record with send status "0"; the search box must find it in the local table.
        collectDraft("773000000011", "0");
        d.tap("草稿箱");
        d.click(R.id.iv_rightIcon);
        Activity search = d.top();
        assertTrue(search instanceof SearchDraftsActivity);
        EditText et = search.findViewById(R.id.etSearch);
        et.setText("773000000011");
        // Only an ACTION_UP of Enter is dispatched; the search runs on it.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        d.settle(300);
        RecyclerView rv = search.findViewById(R.id.rvSearch);
        // On failure the message lists the screen's texts.
        assertEquals(d.texts(), 1, rv.getAdapter().getItemCount());
        assertTrue(d.texts().contains("运单号：773000000011"));
    }

    @Test
    public void uploadRecordsFilterByDateAndSearchReuploadAndHandOverToDispatch() {
        ScreenDriver d = login();
        arrive(d, "773000000021", "773000000022");
        // Both arrivals are uploaded before the record screen opens, so they show as records
        // rather than as drafts.
        upload();
        d.route("/data/scan/record");
        UpLoadRecordActivity records = (UpLoadRecordActivity) d.top();
        d.tap("到件");
        UploadRecordSDKFragment tab = fragment(records, UploadRecordSDKFragment.class);
        // Looks the view up on each call, so each await reads the total as the page reloads.
        java.util.function.Supplier<CharSequence> total = () -> ((TextView) tab.getView().findViewById(R.id.tvTotalNum)).getText();
        await(d, () -> "共 2 单".contentEquals(total.get()), 5000);

        // yesterday holds nothing, today both
        d.click(R.id.llSelectTime);
        d.click(R.id.rbYesterday);
        await(d, () -> "共 0 单".contentEquals(total.get()), 5000);
        d.click(R.id.llSelectTime);
        d.click(R.id.rbToday);
        await(d, () -> "共 2 单".contentEquals(total.get()), 5000);

        // a scanned number searches the page
        records.parseScanResult("773000000021");
        // A scanned number narrows the list: 2 records become 1.
        await(d, () -> "共 1 单".contentEquals(total.get()), 5000);

        RecyclerView rv = tab.getView().findViewById(R.id.rvRecord);
        await(d, () -> rv.getChildCount() > 0, 5000);
        rv.getChildAt(0).findViewById(R.id.llSelect).performClick();
        d.settle(1100);
        // Clears earlier toasts so the wait below can only match the re-upload's own success
        // toast.
        org.robolectric.shadows.ShadowToast.reset();
        tab.getView().findViewById(R.id.ibUpLoad).performClick();
        d.tap("确定");
        // the server keeps a re-sent uuid once
        await(d, () -> ScreenDriver.toast().contains("上传成功"), 10000);
        // One stored scan after a re-send shows the server kept the record's uuid once.
        assertEquals(1, StandInServer.scans("773000000021").size());

        d.settle(1100);
        // Clicking the row's selector again is what the hand-over button is then checked against:
        // it must read 派件(1).
        rv.getChildAt(0).findViewById(R.id.llSelect).performClick();
        d.settle(1100);
        TextView toDispatch = tab.getView().findViewById(R.id.idHome);
        assertEquals("派件(1)", toDispatch.getText().toString());
        toDispatch.performClick();
        d.settle(1000);
        assertTrue(d.top() instanceof SelectDispatcherActivity); // handed-over numbers first ask for the dispatcher
        d.tap("张三");
        assertTrue(d.top() instanceof pda.cn.sto.sxz.ui.activity.scan.PdaDispatchActivity);
    }

    @Test
    public void toScanOnUploadRecordsOpensTheScanWithTheCheckedRow() {
        ScreenDriver d = login();
        arrive(d, "773000000071");
        upload();
        d.route("/data/scan/record");
        UpLoadRecordActivity records = (UpLoadRecordActivity) d.top();
        d.tap("到件");
        UploadRecordSDKFragment tab = fragment(records, UploadRecordSDKFragment.class);
        RecyclerView rv = tab.getView().findViewById(R.id.rvRecord);
        // Exactly the one uploaded arrival is listed.
        await(d, () -> rv.getChildCount() == 1, 5000);
        rv.getChildAt(0).findViewById(R.id.llSelect).performClick();
        d.settle(1100);
        tab.getView().findViewById(R.id.btnToScan).performClick(); // 去扫描 goes where 派件(1) goes
        d.settle(1000);
        assertTrue(d.top() instanceof SelectDispatcherActivity);
    }

    @Test
    public void uploadRecordsReuploadOnlyTheCheckedRows() {
        ScreenDriver d = login();
        for (String no : new String[]{"773000000081", "773000000082", "773000000083"}) {
            collectDraft(no, "1"); // uploaded collect records (op 120's local table)
        }
        d.route("/data/scan/record");
        UpLoadRecordActivity records = (UpLoadRecordActivity) d.top();
        d.tap("揽件");
        UploadRecordFragment tab = fragment(records, UploadRecordFragment.class);
        RecyclerView rv = tab.getView().findViewById(R.id.rvRecord);
        // All three seeded collect rows must be drawn before they are selected.
        await(d, () -> rv.getChildCount() == 3, 5000);
        // select all, then untick one: the other two are sent
        tab.getView().findViewById(R.id.llSelectAll).performClick();
        d.settle(300);
        // Picked by number rather than by position, since row() matches the end of the shown text,
        // which carries a 运单号: prefix.
        row(rv, "773000000081").findViewById(R.id.llSelect).performClick();
        d.settle(1100);
        tab.getView().findViewById(R.id.ibUpLoad).performClick();
        d.tap("确定");
        // Both remaining rows must reach the server; the unticked one must not.
        await(d, () -> StandInServer.scans("773000000082").size() == 1 && StandInServer.scans("773000000083").size() == 1, 10000);
        assertTrue(StandInServer.scans("773000000081").isEmpty());
        // a search narrows the page: its ticked row is the one sent
        d.settle(1100);
        // The scan narrows the page to the row left out above, which is then ticked and sent on
        // its own.
        records.parseScanResult("773000000081");
        await(d, () -> rv.getChildCount() == 1 && d.texts().contains("运单号:773000000081"), 5000);
        rv.getChildAt(0).findViewById(R.id.llSelect).performClick();
        d.settle(1100);
        tab.getView().findViewById(R.id.ibUpLoad).performClick();
        d.tap("确定");
        await(d, () -> StandInServer.scans("773000000081").size() == 1, 10000);
    }

    @Test
    public void interceptFeedbackFromSearchAndHistory() {
        ScreenDriver d = login();
        // the local intercept table: nothing in the current code fills it (the INTERCEPT base-data type only loads the
        // Bloom filter, BaseDataHelper.check empties the table), so the row a device kept is seeded here
        cn.jaldavo.db.table.basedata.InterceptExpress row = new cn.jaldavo.db.table.basedata.InterceptExpress();
        row.setId("ic1");
        row.setWaybillNo("773000000099");
        // The remark and organisation set here are what the detail screen is checked for below.
        row.setInterceptType("1"); // a single number (2: a range)
        row.setRemark("客户要求拦截退回");
        row.setCreateOrgName("上海浦东网点");
        DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.InterceptExpressDbEngine.class).replace(row);
        Activity list = d.route("/data/intercept");
        assertTrue(list instanceof InterceptActivity);
        d.click(R.id.iv_rightIcon);
        SearchInterceptActivity search = (SearchInterceptActivity) d.top();
        // an ordinary number is no intercept; the seeded one is (bloom filter / online check)
        search.parseScanResult("773000000001");
        // A number with no row gives the 不是拦截件 toast and no result list.
        await(d, () -> ScreenDriver.toast().contains("不是拦截件"), 5000);
        search.parseScanResult("773000000099");
        RecyclerView found = search.findViewById(R.id.rvSearch);
        // The adapter can still be null before the first result, so it is checked first.
        await(d, () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1, 5000);
        found.getChildAt(0).findViewById(R.id.llDetail).performClick();
        d.settle(300);
        assertTrue(d.top() instanceof InterceptDetailActivity);
        assertTrue(d.texts(), d.texts().contains("客户要求拦截退回"));
        d.top().finish();
        d.settle(300);
        search.finish();
        list.finish(); // the list reloads only after a feedback sent from the search screen: opened again, it shows the row
        d.settle(500);
        list = d.route("/data/intercept");
        RecyclerView rv = list.findViewById(R.id.rvIntercept);
        await(d, () -> rv.getChildCount() == 1, 5000);
        ((android.widget.CompoundButton) rv.getChildAt(0).findViewById(R.id.cbOperating)).setChecked(true);
        d.settle(1100);
        d.click(R.id.btnUpdate);
        // The feedback reaches the server under HORIZON_PUSH_STATUS_LINK, and then the row leaves
        // the list.
        await(d, () -> !StandInServer.received("HORIZON_PUSH_STATUS_LINK").isEmpty(), 5000);
        await(d, () -> rv.getAdapter().getItemCount() == 0, 5000);

        d.settle(1100);
        // The second right icon opens the history, where the fed-back number must now appear.
        d.click(R.id.iv_rightIcon2);
        assertTrue(d.top() instanceof InterceptHistoryActivity);
        await(d, () -> d.texts().contains("773000000099"), 5000);
    }

    @Test
    public void anotherInterceptSearchShowsItsRowsUnticked() {
        ScreenDriver d = login();
        for (String no : new String[]{"773000000099", "773000000212"}) {
            cn.jaldavo.db.table.basedata.InterceptExpress row = new cn.jaldavo.db.table.basedata.InterceptExpress();
            // An id built from the number keeps the two seeded rows apart.
            row.setId("ic" + no);
            row.setWaybillNo(no);
            row.setInterceptType("1");
            DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.InterceptExpressDbEngine.class).replace(row);
        }
        SearchInterceptActivity search = (SearchInterceptActivity) d.route("/data/intercept/search");
        TextView button = search.findViewById(R.id.btnIntercept);
        RecyclerView found = search.findViewById(R.id.rvSearch);
        search.parseScanResult("773000000099");
        await(d, () -> found.getAdapter() != null && found.getChildCount() == 1, 5000);
        ((android.widget.CompoundButton) found.getChildAt(0).findViewById(R.id.cbSelect)).setChecked(true);
        // The button's count follows the ticked rows: one row ticked gives 拦截完成(1).
        assertEquals("拦截完成(1)", button.getText().toString());
        d.settle(1100);
        search.parseScanResult("773000000212");
        // Waits until the new result has replaced the old one, not just until it is added.
        await(d, () -> d.texts().contains("773000000212") && !d.texts().contains("773000000099"), 5000);
        assertEquals("拦截完成(0)", button.getText().toString());
        // Child 0 is now the 773000000212 row; it must come in unticked, matching the count of
        // (0).
        assertFalse(((android.widget.CompoundButton) found.getChildAt(0).findViewById(R.id.cbSelect)).isChecked());
    }

    @Test
    public void traceListShowsUploadedScans() {
        ScreenDriver d = login();
        arrive(d, "773000000031");
        upload();
        d.route("/data/scan/traceList");
        QueryTraceListActivity trace = (QueryTraceListActivity) d.top();
        trace.parseScanResult("773000000031");
        RecyclerView rv = trace.findViewById(R.id.rvTraceList);
        await(d, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 5000);
        // The uploaded arrival's trace row is labelled with the scan type 到件.
        assertTrue(d.texts().contains("到件"));
    }

    @Test
    public void deliveryRangeFromHotCityToSiteAndItsRange() {
        ScreenDriver d = login();
        d.top().startActivity(new android.content.Intent(d.top(), RangeActivity.class)); // nothing in the program opens it
        d.settle(300);
        d.tap("上海");
        assertTrue(d.top() instanceof NodeListActivity);
        RecyclerView rv = d.top().findViewById(R.id.recyclerView);
        // Waits for the site text and a laid-out child, since child 0 is clicked next.
        await(d, () -> d.texts().contains("上海市青浦区华新镇物流园") && rv.getChildCount() > 0, 5000);
        rv.getChildAt(0).performClick();
        d.settle(300);
        assertTrue(d.top() instanceof QueryResultActivity);
        // The take-range view must show the transfer centre and the 不派送 text for the chosen site.
        d.click(R.id.tv_take_range);
        assertTrue(d.texts(), d.texts().contains("上海转运中心") && d.texts().contains("不派送"));
    }

    @Test
    public void deliveryRangeByDistrictListsItsSites() {
        ScreenDriver d = login();
        d.top().startActivity(new android.content.Intent(d.top(), RangeActivity.class));
        d.settle(300);
        d.click(R.id.llSelectCity);
        // Tapped twice: once at the province level and once at the city level, which share the
        // name.
        d.tap("上海市");
        d.tap("上海市");
        d.tap("浦东新区");
        d.click(R.id.btnInquire); // the district's region id goes as districtId
        assertTrue(d.top() instanceof NodeListActivity);
        await(d, () -> d.texts().contains("上海市浦东新区张江路1号") && d.texts().contains("上海市浦东新区川沙路8号"), 5000);
        // The Qingpu site seen under the hot city is absent, so the list holds only the chosen
        // district's sites.
        assertFalse(d.texts().contains("上海市青浦区华新镇物流园"));
    }

    @Test
    public void aNewPathPickedAfterDeletingTheOldOneCompletes() {
        ScreenDriver d = login();
        d.top().startActivity(new android.content.Intent(d.top(), RangeActivity.class));
        d.settle(300);
        d.click(R.id.llSelectCity);
        d.tap("江苏省");
        d.tap("南京市");
        d.tap("鼓楼区");
        d.click(R.id.llSelectCity);
        await(d, () -> d.dialog() != null, 3000);
        RecyclerView hot = d.dialog().findViewById(R.id.rv_hot);
        // Three deletes take away the district, then the city, then the province, each time the
        // last chip of the row.
        for (int i = 0; i < 3; i++) { // the last chosen level carries the delete icon
            hot.getChildAt(hot.getChildCount() - 1).findViewById(R.id.iv).performClick();
            d.settle(300);
        }
        d.tap("浙江省");
        d.tap("杭州市");
        d.dialog().onBackPressed(); // closed before the district is picked
        d.settle(300);
        d.click(R.id.llSelectCity);
        d.tap("西湖区");
        // The city picked before the dialog closed is kept: reopening resumes at the district
        // level, so the label reads 杭州市 西湖区.
        assertTrue(d.texts(), ((TextView) d.top().findViewById(R.id.tvSelectCity)).getText().toString().contains("杭州市 西湖区"));
    }

    @Test
    public void billReleaseRecordsListTheLocalRecords() {
        ScreenDriver d = login();
        cn.jaldavo.db.table.basedata.WaybillRecord rec = new cn.jaldavo.db.table.basedata.WaybillRecord();
        rec.setId("wr1");
        rec.setStartNo("773000000100");
        rec.setEndNo("773000000199");
        // The range 773000000100 to 773000000199 covers 100 numbers, which is the count stored
        // here.
        rec.setNumber("100");
        rec.setCreateOn("2024-05-01 10:00:00");
        DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.WaybillRecordDbEngine.class).replace(rec);
        d.top().startActivity(new android.content.Intent(d.top(), BillReleaseRecordActivity.class)); // no route, no caller
        await(d, () -> d.texts().contains("773000000199") && d.texts().contains("100"), 5000);
    }

    @Test
    public void baseInfoUpdateFetchesOnlyTheTickedType() {
        ScreenDriver d = login();
        cn.jaldavo.db.engine.IssueExpressDbEngine issues = DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.IssueExpressDbEngine.class);
        cn.jaldavo.db.engine.InterceptExpressDbEngine intercepts = DbEngineUtils.getCommonDbEngine(cn.jaldavo.db.engine.InterceptExpressDbEngine.class);
        // Both tables start empty, so any row counted below comes from this update.
        issues.deleteAll();
        intercepts.deleteAll();
        d.route("/data/com.jaldavo.common.com.sto.common.base/update");
        // Only the issue-data type is ticked, so the intercept table must stay at 0.
        d.tap("问题件数据表");
        d.click(R.id.btnUpdate);
        await(d, () -> issues.getCount() > 0, 10000);
        assertEquals(0, intercepts.getCount());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void draftsFilterShowsOnlyFailedRecords() {
        ScreenDriver d = login();
        collectDraft("773000000041", "0");
        // Status "2" is the one listed under 上传失败的, while "0" is not: the filter keeps only
        // 773000000042.
        collectDraft("773000000042", "2");
        d.tap("草稿箱");
        DraftsActivity drafts = (DraftsActivity) d.top();
        d.tap("揽件");
        DraftFragment tab = fragment(drafts, DraftFragment.class);
        RecyclerView rv = tab.getView().findViewById(R.id.rvDrafts);
        await(d, () -> rv.getAdapter().getItemCount() == 2, 5000);
        d.click(R.id.llAllBtn);
        d.tap("上传失败的");
        await(d, () -> rv.getAdapter().getItemCount() == 1 && d.texts().contains("运单号:773000000042"), 5000);
        drafts.finish(); // the filter is a static that only leaving the screen puts back to "全部"
        d.settle(300);
    }

    @Test
    public void draftsLoadMoreKeepsTheFirstPageAndAFilterStartsAgainAtTheTop() {
        ScreenDriver d = login();
        // One row with status "2" plus 24 with status "0" (numbers 61 to 84) gives 25 rows: a
        // first page of 20 and a second of 5.
        collectDraft("773000000060", "2");
        for (int i = 61; i <= 84; i++) {
            collectDraft("7730000000" + i, "0");
        }
        d.tap("草稿箱");
        DraftsActivity drafts = (DraftsActivity) d.top();
        d.tap("揽件");
        DraftFragment tab = fragment(drafts, DraftFragment.class);
        RecyclerView rv = tab.getView().findViewById(R.id.rvDrafts);
        await(d, () -> rv.getAdapter().getItemCount() == 20 && rv.getChildCount() > 0, 5000);
        // Scrolling past the end loads the second page below the first, so the count grows from 20
        // to 25 rather than being replaced.
        rv.scrollBy(0, 100000); // the end of the list loads the next page below the first
        await(d, () -> rv.getAdapter().getItemCount() == 25, 5000);
        d.click(R.id.llAllBtn);
        d.tap("上传失败的");
        // The filter reloads from the top: only the one status "2" row is shown, and the loaded
        // pages are dropped.
        await(d, () -> rv.getAdapter().getItemCount() == 1 && d.texts().contains("运单号:773000000060"), 5000);
        drafts.finish(); // the filter is a static that only leaving the screen puts back to "全部"
        d.settle(300);
    }

    @Test
    public void aDraftIsDeletedOnlyWhileNotUploaded() {
        login();
        // Status "1" marks the uploaded row; the returned engine is used for the lookups below.
        ExpressReceiveDbEngine engine = collectDraft("773000000051", "1");
        collectDraft("773000000052", "0");
        DraftFragment frg = DraftFragment.newInstance("110");
        // True means the row may be deleted: the "0" row passes, while the uploaded "1" row
        // returns false and shows a toast.
        assertTrue(frg.checkWayBillNoISUpload(engine, engine.searchByWaybillNo("0", "773000000052").get(0).getUuid()));
        assertFalse(frg.checkWayBillNoISUpload(engine, engine.searchByWaybillNo("1", "773000000051").get(0).getUuid()));
        // The regex strips the first word and its space, the mark in front of the toast text, so
        // only the message is compared.
        assertEquals("该订单已上传，不能删除", ScreenDriver.toast().replaceAll("^\\S+ ", ""));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, then lets the main screen's first periodic pass (it uploads every pending record at once) run out. */
    private static ScreenDriver login() {
        ScreenDriver d = ScreenDriver.login();
        // Done once the sxz log shows the 10-minute task line and no ScanDataUploadThread is
        // alive, so that pass has already taken what was pending at login.
        await(d, () -> org.robolectric.shadows.ShadowLog.getLogsForTag("sxz").stream().anyMatch(l -> "定时任务10分钟".equals(l.msg))
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ScanDataUploadThread), 10000);
        d.settle(300);
        return d;
    }

    private static void await(ScreenDriver d, java.util.function.BooleanSupplier condition, long ms) {
        // The failure message carries the top activity, its texts and the last toast, to show
        // where the screen stood.
        assertTrue(d.top() + "\n" + d.texts() + "\ntoast " + ScreenDriver.toast(), d.until(condition, ms));
    }

    /** Scans numbers on the arrival screen (op 520, stored by the scan-data SDK), which stays open below. */
    private static void arrive(ScreenDriver d, String... numbers) {
        // The arrival screen stays open, so d.top() below still refers to it.
        d.route("/scan/arrive");
        for (String no : numbers) {
            d.scan(no);
            // The condition never holds, so this is a fixed 800 ms pause after each scan; its
            // result is ignored.
            d.until(() -> false, 800);
        }
        // Each scanned number must have produced one pending op 520 record.
        assertEquals(d.top() + "\n" + d.texts(), numbers.length, ScanDataSdk.getNoLoadCountByOpCode(d.top(), USER, "520"));
    }

    /** Uploads every pending SDK record, as the drafts' upload does. */
    private static void upload() {
        // A one-slot array lets the anonymous callback set the flag.
        boolean[] done = {false};
        ScanDataSdk.uploadFromDraft(new UploadDataCallBack() {
            @Override
            public void uploadFinish(List<String> list, UploadResult result) {
            }

            @Override
            public void finish() {
                // Only finish ends the wait; a failure is not looked at and shows up only as the
                // assert below timing out.
                done[0] = true;
            }

            @Override
            public void failed(String msg) {
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // In paused looper mode posted work runs only when the main looper is idled, so it is
        // pumped until finish is called or 10 s pass.
        while (!done[0] && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    /** A collect record (op 110, local table) of the logged-in user with the given send status. */
    private static ExpressReceiveDbEngine collectDraft(String waybillNo, String sendStatus) {
        ExpressReceiveDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
        ExpressReceive rec = engine.getNewEntity();
        rec.setWaybillNo(waybillNo);
        rec.setUserCode(USER);
        rec.setUserName("张三");
        rec.setSendStatus(sendStatus);
        rec.setOpCode("110");
        // A random UUID without its dashes, 32 hex characters, gives each seeded record its own
        // uuid.
        rec.setUuid(UUID.randomUUID().toString().replace("-", ""));
        // Both forms of the current time are set: a formatted opTime and a millisecond scanTime.
        rec.setOpTime(ScanDataInsertHelper.getStringDate(System.currentTimeMillis()));
        rec.setScanTime(System.currentTimeMillis());
        engine.insert(rec);
        return engine;
    }

    /** The shown row whose number ends with the given one. */
    private static android.view.View row(RecyclerView rv, String no) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matching the end of the text skips the label in front of the number.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tvOrderNum)).getText().toString().endsWith(no)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + no);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Instances that are not the visible tab or have no view are skipped, so the shown
            // tab's fragment is returned.
            if (cls.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return (T) f;
            }
        }
        throw new AssertionError("no visible " + cls.getSimpleName());
    }
}
