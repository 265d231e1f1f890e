/*
 * Checks DateTimeCompare.isValidDateTime on begin and end strings in the "yyyy年MM月dd日 HH:mm"
 * format. The boolean argument also refuses a begin that lies in the past. The begin "立即开始" stands
 * for the current time. inHours builds times relative to the present.
 */
package com.iflytek.elpmobile.hwcommonui.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeCompareTest {

    /**
     * Formats now shifted by the given hours. The long literal makes the product long, so -3 gives
     * -10800000 ms without int overflow.
     */
    private static String inHours(int hours) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                .format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    @Test
    public void endBeforeOrAtBeginIsRefused() {
        assertTrue(new DateTimeCompare("2030年01月01日 10:00", "2030年01月02日 08:00").isValidDateTime(false));
        assertFalse(new DateTimeCompare("2030年01月02日 10:00", "2030年01月02日 08:00").isValidDateTime(false));
        // An end equal to the begin is refused, as is an end before it.
        assertFalse(new DateTimeCompare("2030年01月02日 08:00", "2030年01月02日 08:00").isValidDateTime(false));
    }

    @Test
    public void startNowStandsForTheCurrentMinute() {
        assertTrue(new DateTimeCompare("立即开始", inHours(2)).isValidDateTime(true));
        // With a begin of now, an end two hours ago is refused.
        assertFalse(new DateTimeCompare("立即开始", inHours(-2)).isValidDateTime(true));
    }

    @Test
    public void aBeginInThePastIsRefusedOnlyWhenAsked() {
        DateTimeCompare past = new DateTimeCompare(inHours(-3), inHours(2));
        assertFalse(past.isValidDateTime(true));
        assertTrue(past.isValidDateTime(false));
    }
}
