/*
 * Holds the logged-in teacher's profile, subject and class list. The getters and setters store and
 * return values as given, without copying or checking them. About half of the fields, contact and
 * login details among them, have setters only.
 */
package com.iflytek.elpmobile.hwhelper.model;

import java.util.List;

/**
 * The logged-in teacher as the login reply gives it, plus the subject and classes fetched after
 * login.
 */
public class UserInfo {
	/**
	 * This is the id that ActorWriteComment sends as the first argument of sendMessage.
	 */
	private String uniqueId;
	private String subjectId;
	private String realname;
	private String username;
	private String userId;
	private String schoolName;
	private String className;
	/**
	 * The same list reference is stored and returned, so a caller's later changes to the list are
	 * seen through getClasslist.
	 */
	private List<ClassInfo> classlist;
	/**
	 * qq through firstLoginFlag can only be set, not read, through this class.
	 */
	private String qq;
	private String phoneNum;
	private String password;
	private String schoolId;
	private String classId;
	private String avatar;
	private String schedule;
	private String userSerial;
	private String email;
	/**
	 * Remains false until setFirstLoginFlag(true) is called.
	 */
	private boolean firstLoginFlag;

	public String getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	public String getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public List<ClassInfo> getClasslist() {
		return classlist;
	}
	public void setClasslist(List<ClassInfo> classlist) {
		this.classlist = classlist;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	public void setUserSerial(String userSerial) {
		this.userSerial = userSerial;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFirstLoginFlag(boolean firstLoginFlag) {
		this.firstLoginFlag = firstLoginFlag;
	}
}
