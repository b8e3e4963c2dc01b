/*
 * Inserts one record into the scan database, opens each detail screen with that record's uuid in
 * the intent, and checks chosen label/value pairs read from the R.id.rvDetail adapter. shown turns
 * the adapter's entries into an ordered map and fails if it is empty. Both tests therefore need
 * the screen to have loaded its data by the end of setup(), because the list is read right away
 * with no waiting.
 */
package pda.cn.sto.sxz.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.engine.SeaportReceiveDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.data.BatchDetailActivity;
import pda.cn.sto.sxz.ui.activity.data.MilaVanBatchDetailActivity;
import pda.cn.sto.sxz.ui.activity.data.ScanDataDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The detail screens show the stored record that their callers name by uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Test
    public void batchDetailShowsTheStoredBatch() {
        BitchDispatch batch = new BitchDispatch();
        batch.setUuid("batch-uuid-1");
        batch.setCarNo("沪A12345");
        batch.setUserName("张三");
        batch.setBitchStatus(BitchDispatchDbEngine.BITCH_STATUS_SUCCESS_SIGN_IN);
        DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).insert(batch);

        // The generic bound makes MilaVanBatchDetailActivity a BatchDetailActivity subclass, so
        // the same stored batch and assertions cover both screens.
        for (Class<? extends BatchDetailActivity> cls : java.util.Arrays.asList(BatchDetailActivity.class, MilaVanBatchDetailActivity.class)) {
            Map<String, String> shown = shown(Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                    .putExtra("uuid", "batch-uuid-1")).setup().get().findViewById(R.id.rvDetail));
            assertEquals("沪A12345", shown.get("车牌号"));
            assertEquals("签收成功", shown.get("签收结果"));
        }
    }

    @Test
    public void scanDetailShowsTheStoredRecordOfALocalTable() {
        SeaportReceive record = new SeaportReceive();
        record.setUuid("port-uuid-1");
        record.setWaybillNo("773000000001");
        record.setCarNo("粤B00001");
        DbEngineUtils.getScanDbEngine(SeaportReceiveDbEngine.class).insert(record);
        // Unlike the batch screens, this screen also gets an opCode extra next to the uuid.
        Map<String, String> shown = shown(Robolectric.buildActivity(ScanDataDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanDataDetailActivity.class)
                        .putExtra("opCode", "k_a_l_j").putExtra("uuid", "port-uuid-1"))
                .setup().get().findViewById(R.id.rvDetail));
        assertEquals("773000000001", shown.get("运单"));
        assertEquals("粤B00001", shown.get("车牌号"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> shown(RecyclerView rv) {
        // LinkedHashMap keeps the on-screen order for the failure message; if a label repeats,
        // only its last value is kept.
        Map<String, String> map = new java.util.LinkedHashMap<>();
        // Each adapter item is cast to Map.Entry, so a screen whose list holds other item types
        // fails with ClassCastException.
        for (Object o : ((BaseQuickAdapter<Map.Entry<String, String>, ?>) rv.getAdapter()).getData()) {
            Map.Entry<String, String> e = (Map.Entry<String, String>) o;
            map.put(e.getKey(), e.getValue());
        }
        // An empty list fails here, with the map in the message, instead of as a null mismatch in
        // the caller's assertEquals.
        assertTrue(map.toString(), !map.isEmpty());
        return map;
    }
}
