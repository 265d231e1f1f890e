/*
 * Holds one homework entry's fields and gives entries a sort order. compareTo puts every entry
 * whose status is not 2 ahead of the entries with status 2, and within each group it puts the
 * later beginTime first. toString returns only the status number.
 */
package com.iflytek.elpmobile.hwhelper.model;

import com.iflytek.elpmobile.hwcommonui.model.HWTimeInfo;

import java.util.Date;

public class HWItemInfo implements Comparable<HWItemInfo>{
	private Date beginTime;
	private int status;
	private int canModify;
	private String className;
	private int done;
	private int notDone;
	private OverTimeInfo overTime;
	private String publishWorkId;
	private String subjectName;
	private int topicNum;
	private boolean isStart;
	
	/**
	 * Kept apart from beginTime; compareTo reads only beginTime and status, never these HWTimeInfo
	 * values.
	 */
	private  HWTimeInfo startTime;
	private  HWTimeInfo endTime;
	
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	public int getCanModify() {
		return canModify;
	}
	public String getClassName() {
		return className;
	}
	public int getDone() {
		return done;
	}
	public int getNotDone() {
		return notDone;
	}
	public OverTimeInfo getOverTime() {
		return overTime;
	}
	public String getPublishWorkId() {
		return publishWorkId;
	}
	public int getStatus() {
		return status;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public int getTopicNum() {
		return topicNum;
	}
	public boolean isStart() {
		return isStart;
	}
	public void setCanModify(int canModify) {
		this.canModify = canModify;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setDone(int done) {
		this.done = done;
	}
	public void setNotDone(int notDone) {
		this.notDone = notDone;
	}
	public void setOverTime(OverTimeInfo overTime) {
		this.overTime = overTime;
	}
	public void setPublishWorkId(String publishWorkId) {
		this.publishWorkId = publishWorkId;
	}
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setTopicNum(int topicNum) {
		this.topicNum = topicNum;
	}
	
	public HWTimeInfo getStartTime() {
		return startTime;
	}
	public void setStartTime(HWTimeInfo startTime) {
		this.startTime = startTime;
	}
	public HWTimeInfo getEndTime() {
		return endTime;
	}
	public void setEndTime(HWTimeInfo endTime) {
		this.endTime = endTime;
	}
	@Override
	public int compareTo(HWItemInfo other) {
		// The default -1 is kept when only other has status 2, so this entry sorts first.
		int result=-1;
		// When both have status 2, beginTime is compared in milliseconds in descending order: for
		// 5000 against 3000 this gets -1 and sorts first. beginTime must be non-null on both
		// entries here.
		if(this.status==2&&other.status==2){
			if(this.getBeginTime().getTime()>other.getBeginTime().getTime()){
				result=-1;
			}else if(this.getBeginTime().getTime()<other.getBeginTime().getTime())
			{
				result=1;
			}
			else{
				result=0;
			}
		}else if(other.status!=2){
			// Only this entry has status 2, so it sorts after other.
			if(this.status==2){
				result=1;
			}else if(this.status==2||other.status==2){
				result=0;
			}else{
				// When neither has status 2, the same descending beginTime order applies as in the
				// status-2 group, so beginTime must also be set here.
				if(this.getBeginTime().getTime()>other.getBeginTime().getTime()){
					result=-1;
				}else if(this.getBeginTime().getTime()<other.getBeginTime().getTime())
				{
					result=1;
				}
				else{
					result=0;
				}
			}
		}
		
		return result;
		
	}
	@Override
	public String toString() {	
		return status+"";
	}
	
}
