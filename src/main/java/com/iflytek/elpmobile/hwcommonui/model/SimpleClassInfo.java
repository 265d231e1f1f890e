package com.iflytek.elpmobile.hwcommonui.model;

import java.io.Serializable;

/**
 * A selected class: its id and name. Serializable so a list of them can go into an Intent;
 * Gson writes the field names classId and classInfo as keys of the posted homework. Equality is
 * identity: selection lists hold the very objects tagged on the class checkboxes.
 */
public class SimpleClassInfo implements Serializable
{
    /**
     * Kept fixed so Java serialization accepts a passed list as long as the two fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String classId;

    private String classInfo;

    public String getClassId()
    {
        return classId;
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public void setClassInfo(String classInfo)
    {
        this.classInfo = classInfo;
    }
}
