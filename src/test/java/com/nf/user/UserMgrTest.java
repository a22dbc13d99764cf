/*
 * Checks UserMgr under Robolectric: it sets and adds note counts and indexes, Init groups remote
 * configs by event name, CheckRemoteConfig updates them, and the tests also cover the daily
 * cleanup and the revenue, ad-blocking and BI-channel flags. Values are read back through new
 * UserMgr instances, so passing tests show the values are stored and not only held by one
 * instance.
 */
package com.nf.user;

import com.nf.model.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserMgrTest {
    private static final String DAILY = "Daily_Ads_Show_101";

    /**
     * Turns configs into their EventKey values in list order, so one assertEquals checks both
     * order and contents.
     */
    private static List<String> keys(List<AnalyticsConfig> configs) {
        List<String> keys = new ArrayList<>();
        for (AnalyticsConfig config : configs) {
            keys.add(config.EventKey);
        }
        return keys;
    }

    @Test
    public void countsAreAddedAndKeptAcrossRestarts() {
        UserMgr user = new UserMgr();
        // A false flag sets the value and a true flag adds to it, so wins ends at 3 + 2 = 5 and
        // round_idx at 7 + 1 = 8.
        user.SetNoteCount("wins", 3L, false);
        user.SetNoteCount("wins", 2L, true);
        user.SetNoteIdx("round_idx", 7L, false);
        user.SetNoteIdx("round_idx", 1L, true);

        UserMgr restarted = new UserMgr();
        assertEquals(5L, (long) restarted.GetNoteCount("wins"));
        assertEquals(8L, (long) restarted.GetNoteIdx("round_idx"));

        // After a restart an add counts on from the stored total before any read.
        UserMgr again = new UserMgr();
        // Worked numbers: 5 + 1 = 6 and 8 + 1 = 9, each read through yet another fresh instance.
        again.SetNoteCount("wins", 1L, true);
        again.SetNoteIdx("round_idx", 1L, true);
        assertEquals(6L, (long) new UserMgr().GetNoteCount("wins"));
        assertEquals(9L, (long) new UserMgr().GetNoteIdx("round_idx"));
    }

    @Test
    public void remoteConfigsAreGroupedAndUpdated() {
        UserMgr user = new UserMgr();
        user.Init();

        assertEquals(Arrays.asList(DAILY), keys(user.mDayList));
        assertEquals(Arrays.asList("Total_Ads_Revenue_0"), keys(user.GetAnalyticsConfigMapList("Total_Ads_Revenue")));
        List<AnalyticsConfig> level = user.GetAnalyticsConfigMapList("Level_Complete");
        AnalyticsConfig old = level.get(0);
        assertEquals("Level_Complete_0_singular_idx", old.EventSingularKeyIdx);
        assertNull(user.GetAnalyticsConfigMapList("Unknown"));

        // level is the list fetched before these calls, so the assertions below expect
        // CheckRemoteConfig to change that grouped list in place. TimeType 0 replaces
        // Level_Complete_0, TimeType 101 appends Level_Complete_101, and the entry with Status 0
        // adds nothing.
        user.CheckRemoteConfig("{\"EventName\":\"Level_Complete\",\"TimeType\":0,\"Status\":1}");
        user.CheckRemoteConfig("{\"EventName\":\"Level_Complete\",\"TimeType\":101,\"Status\":1}");
        user.CheckRemoteConfig("{\"EventName\":\"Level_Complete\",\"TimeType\":7,\"Status\":0}");

        assertEquals(Arrays.asList("Level_Complete_0", "Level_Complete_101"), keys(level));
        // Same key but a new object, so the TimeType 0 config is swapped rather than edited.
        assertNotSame(old, level.get(0));
    }

    @Test
    public void cleanDayDataZeroesOnlyTheDailyCounts() {
        UserMgr user = new UserMgr();
        user.Init();
        // These calls use false, so they set the values rather than add to them.
        user.SetNoteCount(DAILY, 4L, false);
        user.SetNoteIdx(DAILY + "_idx", 2L, false);
        user.SetNoteCount("Level_Complete_0", 3L, false);

        user.CleanDayData();

        assertEquals(0L, (long) user.GetNoteCount(DAILY));
        assertEquals(0L, (long) user.GetNoteIdx(DAILY + "_idx"));
        assertEquals(3L, (long) user.GetNoteCount("Level_Complete_0"));
        // A fresh instance also reads 0, so the cleanup is stored and does not only clear one
        // instance.
        assertEquals(0L, (long) new UserMgr().GetNoteCount(DAILY));
    }

    @Test
    public void revenueConfigAdBlockingAndBiChannel() {
        UserMgr user = new UserMgr();
        // Without Init there is no revenue config, so the check is false; the Init'd instance
        // below reports true.
        assertFalse(user.CheckTotalAdsRevenue());
        UserMgr configured = new UserMgr();
        configured.Init();
        assertTrue(configured.CheckTotalAdsRevenue());

        user.SetAdBlockingStatus(true);
        assertTrue(new UserMgr().GetAdBlockingStatus());
        assertFalse(user.IsMiBI());
    }
}
