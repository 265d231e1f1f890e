/*
 * Checks that an ad LinkItem whose JSON has valid set to 2 stays valid after one ClickOne, turns
 * invalid after the second, stays invalid on a third, and then reports that it must be saved.
 */
package com.iflytek.cloud.assist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkItemTest {

    @Test
    public void anAdLinkRunsOutOfClicks() throws Exception {
        LinkItem ad = new LinkItem(new JSONObject("{\"id\":\"3\",\"url\":\"http://127.0.0.1/ad\","
                + "\"expire\":\"2999.12.31\",\"valid\":2,\"pkg\":\"p\"}"), true);
        // One click used up, one left.
        ad.ClickOne();
        assertTrue(ad.isValid());
        ad.ClickOne();
        assertFalse(ad.isValid());
        ad.ClickOne();
        assertFalse(ad.isValid());
        assertTrue(ad.hasToSave());
    }
}
