/*
 * Holds the scores of one sentence, parsed from a slash-separated string. toString writes the same
 * eight fields in the same order, so create(toString()) restores every score but not the sentence
 * index, which only setSentIndex sets. setScore and setIntegralityScore overwrite parsed values
 * afterwards.
 */
package com.iflytek.elpmobile.engines.spell.model;

public class ScoreInfo {
	private static final int S_COUNT = 7;
	
	/**
	 * -1 marks a score not yet tied to a sentence; create never sets it.
	 */
	private int nSentIndex = -1;
	private int nOralScore = 0;
	private int nCorrectScore = 0;
	private int nFluencyScore = 0;
	private int nRateScore = 0;
	private int nRhythmDtwScore = 0;
	private int nPitchDtwScore = 0;
	private int nRateDtwScore = 0;
	private int nIntegralityScore = 0;

	public ScoreInfo() {
		
	}
	
	public int getSentIndex() {
		return nSentIndex;
	}

	public int getOralScore() {
		return nOralScore;
	}

	public int getCorrectScore() {
		return nCorrectScore;
	}

	public int getFluencyScore() {
		return nFluencyScore;
	}

	public int getRateScore() {
		return nRateScore;
	}
	
	public int getIntegralityScore() {
		return nIntegralityScore;
	}
	
	public void setIntegralityScore(int value) {
		nIntegralityScore = value;
	}
	
	public void setSentIndex(int sentIndex) {
		nSentIndex = sentIndex;
	}
	
	/**
	 * The rate and the three DTW scores keep their current values.
	 */
	public void setScore(int nOral, int nIntegrality, int nFluency, int nCorrect) {
		nOralScore = nOral;
		nIntegralityScore = nIntegrality;
		nFluencyScore = nFluency;
		nCorrectScore = nCorrect;
	}
	
	@Override
	public String toString() {
		return (nOralScore + "/" + nCorrectScore + "/" + nFluencyScore + "/" + nRateScore +
				"/" + nRhythmDtwScore + "/" + nPitchDtwScore + "/" + nRateDtwScore + "/" + nIntegralityScore);
	}
	
	/**
	 * Only the first four scores, comma-separated.
	 */
	public String getScoreString() {
		return (nOralScore + "," + nCorrectScore + "," + nFluencyScore + "," + nRateScore);
	}
	
	public int avgScore() {
		// Truncated integer mean of four scores, so 90, 85, 80 and 76 give 331 / 4 = 82;
		// integrality and the DTW scores do not count.
		return ((nOralScore + nCorrectScore + nFluencyScore + nRateScore) / 4);
	}
	
	/**
	 * Fewer than seven fields give null; "80/70/60/50/1/2/3" leaves integrality at 0, an eighth
	 * field "95" sets it to 95, and any fields after the eighth are ignored.
	 */
	public static ScoreInfo create(String score) {
		if (score == null || score.length() == 0)
			return null;
		
		ScoreInfo scoreInfo = null;
		
		String[] scores = score.split("/");
		// Seven fields are read, and an eighth, when present, is the integrality score.
		if (scores != null && scores.length >= S_COUNT) {
			int nIndex = 0;
			scoreInfo = new ScoreInfo();
			scoreInfo.nOralScore = Integer.parseInt(scores[nIndex++]);
			scoreInfo.nCorrectScore = Integer.parseInt(scores[nIndex++]);
			scoreInfo.nFluencyScore = Integer.parseInt(scores[nIndex++]);
			scoreInfo.nRateScore = Integer.parseInt(scores[nIndex++]);
			scoreInfo.nRhythmDtwScore = Integer.parseInt(scores[nIndex++]);
			scoreInfo.nPitchDtwScore = Integer.parseInt(scores[nIndex++]);
			scoreInfo.nRateDtwScore = Integer.parseInt(scores[nIndex++]);
			if (scores.length > S_COUNT) {
				scoreInfo.nIntegralityScore = Integer.parseInt(scores[nIndex++]);
			}
		}
		
		return scoreInfo;
	}
}
