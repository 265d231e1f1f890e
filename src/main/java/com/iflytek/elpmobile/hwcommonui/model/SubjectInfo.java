/*
 * Pairs a subject id with its name; only the id has a getter, and both are stored unchecked.
 */
package com.iflytek.elpmobile.hwcommonui.model;

/**
 * A subject the teacher teaches.
 */
public class SubjectInfo
{
    private String subjectId;

    private String subjectName;

    public String getSubjectId()
    {
        return subjectId;
    }

    public void setSubjectId(String subjectId)
    {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName)
    {
        this.subjectName = subjectName;
    }
}
