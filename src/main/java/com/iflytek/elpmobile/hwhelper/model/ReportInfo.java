/*
 * Holds the summary of one homework report for the class named in className: the time range as
 * strings, score extremes, timing figures, excellent and pass figures, and student lists. It is a
 * plain holder with no logic; every field has a getter and a setter, and values stay null or 0
 * until set.
 */
package com.iflytek.elpmobile.hwhelper.model;

public class ReportInfo {
	private String className;
	/**
	 * Start and end times are kept as text, not as Date as in HWItemInfo, so this class does no
	 * ordering or arithmetic on them.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Like the other numeric figures, againCount is an int and holds only whole values. Nothing
	 * here checks ranges or keeps the counts consistent with the student list strings.
	 */
	private int againCount;
	/**
	 * The ...Str fields hold each group's students as a comment receiver list ("a","b",), and the
	 * int fields beside them hold the matching counts or values.
	 */
	private String maxstuStr;
	private String minstuStr;
	private String  onTimeFinishStr;
	private String againFinishStr;
	private String  unFinishStr;
	
	
	public String getMaxstuStr() {
		return maxstuStr;
	}
	public void setMaxstuStr(String maxstuStr) {
		this.maxstuStr = maxstuStr;
	}
	public String getMinstuStr() {
		return minstuStr;
	}
	public void setMinstuStr(String minstuStr) {
		this.minstuStr = minstuStr;
	}
	public String getOnTimeFinishStr() {
		return onTimeFinishStr;
	}
	public void setOnTimeFinishStr(String str) {
		this.onTimeFinishStr = str;
	}
	public String getAgainFinishStr() {
		return againFinishStr;
	}
	public void setAgainFinishStr(String str) {
		this.againFinishStr = str;
	}
	public String getUnFinishStr() {
		return unFinishStr;
	}
	public void setUnFinishStr(String str) {
		this.unFinishStr = str;
	}
	
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getAgainCount() {
		return againCount;
	}
	public void setAgainCount(int againCount) {
		this.againCount = againCount;
	}
	/**
	 * Fields are declared at several points in the class; Java lets methods use them regardless of
	 * position, so moving a declaration changes nothing.
	 */
	private int maxScore;
	private int minScore;
	
	public int getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}
	public int getMinScore() {
		return minScore;
	}
	public void setMinScore(int minScore) {
		this.minScore = minScore;
	}
	private int avgTime;
	private int maxCostTime;
	private int minCostTime;
	
	public int getAvgTime() {
		return avgTime;
	}
	public void setAvgTime(int avgTime) {
		this.avgTime = avgTime;
	}
	public int getMaxCostTime() {
		return maxCostTime;
	}
	public void setMaxCostTime(int maxCostTime) {
		this.maxCostTime = maxCostTime;
	}
	public int getMinCostTime() {
		return minCostTime;
	}
	public void setMinCostTime(int minCostTime) {
		this.minCostTime = minCostTime;
	}
	/**
	 * The ...pro fields and the ...Count fields are set independently, and no proportion is
	 * derived from a count here.
	 */
	private int excellentpro;
	private int excellentCount;
	private int passPro;
	private int passCount;
	
	/**
	 * Unlike ReportPro, this class has no good-band fields; the excellent, pass and not-pass
	 * values sit beside the score and timing summary.
	 */
	private int notPassCount;
	
	public int getExcellentpro() {
		return excellentpro;
	}
	public void setExcellentpro(int excellentpro) {
		this.excellentpro = excellentpro;
	}
	public int getExcellentCount() {
		return excellentCount;
	}
	public void setExcellentCount(int excellentCount) {
		this.excellentCount = excellentCount;
	}
	public int getPassPro() {
		return passPro;
	}
	public void setPassPro(int passPro) {
		this.passPro = passPro;
	}
	public int getPassCount() {
		return passCount;
	}
	public void setPassCount(int passCount) {
		this.passCount = passCount;
	}
	public int getFinishOnTime() {
		return finishOnTime;
	}
	public void setFinishOnTime(int finishOnTime) {
		this.finishOnTime = finishOnTime;
	}
	public int getNotPassCount() {
		return notPassCount;
	}
	public void setNotPassCount(int notPassCount) {
		this.notPassCount = notPassCount;
	}
	private int finishOnTime;
	
}
