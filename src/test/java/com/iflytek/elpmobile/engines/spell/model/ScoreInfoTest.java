/*
 * Checks that ScoreInfo.create reads seven slash-separated scores and that toString round-trips
 * them together with the integrality score, which those seven fields leave at 0.
 */
package com.iflytek.elpmobile.engines.spell.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ScoreInfoTest {

    @Test
    public void createReadsTheSevenScoresAndKeepsTheIntegralityOfToString() {
        // The first field is the oral score and the fourth the rate score.
        ScoreInfo score = ScoreInfo.create("80/70/60/50/40/30/20");
        assertEquals(80, score.getOralScore());
        assertEquals(50, score.getRateScore());
        assertEquals(0, score.getIntegralityScore());

        score.setIntegralityScore(90);
        // The integrality set afterwards must survive the string round trip.
        ScoreInfo back = ScoreInfo.create(score.toString());
        assertEquals(90, back.getIntegralityScore());
        assertEquals(score.toString(), back.toString());
        // fewer than seven scores give none, as an empty string does, and do not throw
        assertNull(ScoreInfo.create("80/70/60/50/40/30"));
    }
}
