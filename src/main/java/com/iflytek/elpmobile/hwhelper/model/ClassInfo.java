/*
 * Holds one class's id, name, code, teacher, grade and current-subject flag; only the id and name
 * can be read back, since the other fields have setters only.
 */
package com.iflytek.elpmobile.hwhelper.model;

/**
 * One class the teacher teaches, as the class list reply gives it.
 */
public class ClassInfo {
	private String classId;
	private String className;
	private String classCode;
	private String teacherId;
	private String gradeId;
	/**
	 * Set through setCurrentSubject; false until that setter is called.
	 */
	private boolean isCurrentSubject;

	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}
	public void setCurrentSubject(boolean isCurrentSubject) {
		this.isCurrentSubject = isCurrentSubject;
	}
}
