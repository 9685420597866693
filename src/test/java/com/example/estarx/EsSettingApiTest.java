/*
 * Robolectric tests for EsSettingApi. They check that the settings snapshot shows values written
 * through its setters and that common-index selection falls back to the defaults on a fresh store.
 * They also check that the portrait K-line drag flag round-trips and that EsMmkvBean compares by
 * sort index alone.
 */
package com.example.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EsSettingApiTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EsSettingApi.init(context);
    }

    @Test
    public void settingsSnapshotHoldsWhatWasSaved() {
        EsSettingApi.setKlineCanDragProtrait(context, 1);
        // Index parameters are keyed by a prefix plus the index name, so MA's list appears in the
        // snapshot under MMKV_KEY_INDEX_PARAM_KEY_PRE_MA.
        EsSettingApi.setIndexParam(Arrays.asList("5", "10"), "MA");
        // A commodity's default quantity appears under its code followed by DefaultQty, here
        // SRDefaultQty.
        EsSettingApi.setCommodityNum("SR", 7L);

        JSONObject config = EsSettingApi.getSettingConfig(context);
        assertEquals(1, config.getIntValue(EsSettingApi.KLINE_CAN_DRAG_PROTRAIT));
        assertEquals(Arrays.asList("5", "10"), config.getJSONArray("MMKV_KEY_INDEX_PARAM_KEY_PRE_MA").toJavaList(String.class));
        assertEquals(7L, config.getLongValue("SRDefaultQty"));
    }

    @Test
    public void commonIndexSelectionDefaultsOnFreshStore() {
        assertEquals(EsSettingApi.getCommonIndex("MOR"), EsSettingApi.getCommonIndexSelected("MOR"));
        EsSettingApi.setCommonIndexSelected(Arrays.asList("MACD", "KDJ"), "SWING");
        assertEquals(Arrays.asList("MACD", "KDJ"), EsSettingApi.getCommonIndexSelected("SWING"));
    }

    @Test
    public void klineDragPortraitReadsWhatItsSetterWrites() {
        // With nothing saved, dragging counts as allowed. Saving 1 turns it off and saving OPEN
        // turns it back on, so OPEN cannot equal 1.
        assertTrue(EsSettingApi.isKlineCanDragPortrait(context));
        EsSettingApi.setKlineCanDragProtrait(context, 1);
        assertFalse(EsSettingApi.isKlineCanDragPortrait(context));
        EsSettingApi.setKlineCanDragProtrait(context, EsSettingApi.OPEN);
        assertTrue(EsSettingApi.isKlineCanDragPortrait(context));
    }

    @Test
    public void beansWithTheSameSortIndexCompareEqual() {
        EsMmkvBean a = new EsMmkvBean("1M");
        EsMmkvBean b = new EsMmkvBean("5M");
        a.setSortIndex(2);
        b.setSortIndex(2);
        // Different names do not break the tie: equal sort indexes compare as 0 in both
        // directions.
        assertEquals(0, a.compareTo(b));
        assertEquals(0, b.compareTo(a));
        assertEquals(0, a.compareTo(a));
    }
}
