/*
 * Holds the parts of one homework time as separate strings, stored as given with nothing parsed.
 * Day, month and time have getters; today and week can only be set.
 */
package com.iflytek.elpmobile.hwcommonui.model;

/**
 * A homework begin or end time, in the parts the list reply sends for display.
 */
public class HWTimeInfo
{
    private String day;

    private String month;

    private String time;

    private String today;

    private String week;

    public String getDay()
    {
        return day;
    }

    public void setDay(String day)
    {
        this.day = day;
    }

    public String getMonth()
    {
        return month;
    }

    public void setMonth(String month)
    {
        this.month = month;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setToday(String today)
    {
        this.today = today;
    }

    public void setWeek(String week)
    {
        this.week = week;
    }
}
