/*
 * Holds an exercise package as the unit and course it belongs to. Only cnt, courseId and
 * courseName can be read back. The book, course resource name, publish, unit id and unit name
 * fields have setters only. All values are stored as given, with no checks.
 */
package com.iflytek.elpmobile.hwcommonui.model;

/**
 * An exercise package of a unit; cnt is the number of its exercises.
 */
public class HWPackageInfo
{
    private String bookId;

    /**
     * A plain int, so it reads 0 until setCnt is called.
     */
    private int cnt;

    private String courseId;

    private String courseName;

    private String courseResName;

    private String publishId;

    private String unitId;

    private String unitName;

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public int getCnt()
    {
        return cnt;
    }

    public void setCnt(int cnt)
    {
        this.cnt = cnt;
    }

    public String getCourseId()
    {
        return courseId;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public String getCourseName()
    {
        return courseName;
    }

    public void setCourseName(String courseName)
    {
        this.courseName = courseName;
    }

    public void setCourseResName(String courseResName)
    {
        this.courseResName = courseResName;
    }

    public void setPublishId(String publishId)
    {
        this.publishId = publishId;
    }

    public void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName)
    {
        this.unitName = unitName;
    }
}
