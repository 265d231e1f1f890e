/*
 * Holds one student's result on a homework: score, time spent, finish time and type, comment
 * status, and the student's id, name and number, with getters for about half of them and setters
 * for all.
 */
package com.iflytek.elpmobile.hwhelper.model;

/**
 * One student's row in a homework report.
 */
public class HWReportDetailInfo {
	/**
	 * askFlag, costTime, isModify and uniqueId have setters only, so nothing outside can read them
	 * through this class.
	 */
	private int askFlag;
	private int avgScore;
	private int commentStatus;
	private int costTime;
	/**
	 * The raw string is stored as given and never parsed into a date here.
	 */
	private String finishTime;
	private int isModify;
	/**
	 * Stored as given; nothing in this class interprets the code.
	 */
	private int finishType;
	private String publishWorkId;
	private String studentId;
	private String studentName;
	private String studentNo;
	private String uniqueId;

	public void setAskFlag(int askFlag) {
		this.askFlag = askFlag;
	}
	public int getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}
	/**
	 * 0 means no comment written yet, 1 means commented.
	 */
	public int getCommentStatus() {
		// Returned unchanged, so any value other than 0 or 1 passes through.
		return commentStatus;
	}
	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}
	public void setCostTime(int costTime) {
		this.costTime = costTime;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public void setIsModify(int isModify) {
		this.isModify = isModify;
	}
	public int getFinishType() {
		return finishType;
	}
	public void setFinishType(int finishType) {
		this.finishType = finishType;
	}
	public String getPublishWorkId() {
		return publishWorkId;
	}
	public void setPublishWorkId(String publishWorkId) {
		this.publishWorkId = publishWorkId;
	}
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public String getStudentNo() {
		return studentNo;
	}
	public void setStudentNo(String studentNo) {
		this.studentNo = studentNo;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
}
