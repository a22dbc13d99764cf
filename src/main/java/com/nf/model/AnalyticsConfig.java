package com.nf.model;

/**
 * One remote analytics config (an entry of the config's "RemoteConfigs"), parsed by fastjson.
 * SetKeyValue derives the setting keys its counts are kept under.
 */
public class AnalyticsConfig {
    public String EventName;
    public int TimeType;
    public int Status;
    public String EventKey;
    public String EventKeyIdx;
    public String EventSingularKey;
    public String EventSingularKeyIdx;

    public void SetKeyValue() {
        EventKey = EventName + "_" + TimeType;
        EventKeyIdx = EventKey + "_idx";
        EventSingularKey = EventKey + "_singular";
        EventSingularKeyIdx = EventSingularKey + "_idx";
    }
}
