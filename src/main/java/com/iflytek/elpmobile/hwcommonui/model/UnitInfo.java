/*
 * Pairs a unit id with its name, each with a plain getter and setter and no checks.
 */
package com.iflytek.elpmobile.hwcommonui.model;

/**
 * A unit of a textbook.
 */
public class UnitInfo
{
    private String unitId;

    private String unitName;

    public String getUnitId()
    {
        return unitId;
    }

    public void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }

    public String getUnitName()
    {
        return unitName;
    }

    public void setUnitName(String unitName)
    {
        this.unitName = unitName;
    }
}
