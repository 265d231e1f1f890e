package com.iflytek.elpmobile.engines.spell.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreInfoTest {

    @Test
    public void createReadsTheSevenScoresAndKeepsTheIntegralityOfToString() {
        ScoreInfo score = ScoreInfo.create("80/70/60/50/40/30/20");
        assertEquals(80, score.getOralScore());
        assertEquals(50, score.getRateScore());
        assertEquals(0, score.getIntegralityScore());

        score.setIntegralityScore(90);
        ScoreInfo back = ScoreInfo.create(score.toString());
        assertEquals(90, back.getIntegralityScore());
        assertEquals(score.toString(), back.toString());
    }
}
