/*
 * Holds a question type as four int fields and a name. Only typeId and typeName can be read back;
 * categoryId, id and sortId are set-only. The int fields read 0 until set.
 */
package com.iflytek.elpmobile.hwcommonui.model;

/**
 * A question type within a category of an exercise package.
 */
public class TypeInfo
{
    private int categoryId;

    private int id;

    private int sortId;

    private int typeId;

    private String typeName;

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setSortId(int sortId)
    {
        this.sortId = sortId;
    }

    public int getTypeId()
    {
        return typeId;
    }

    public void setTypeId(int typeId)
    {
        this.typeId = typeId;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }
}
