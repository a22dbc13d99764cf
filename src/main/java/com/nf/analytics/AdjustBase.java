package com.nf.analytics;

/**
 * Base of an Adjust adapter. This app has none, so GameEntry.Adapter().GetAdJustBase answers null.
 */
public abstract class AdjustBase extends AnalyticsBase {
    public abstract String GetAdId();
}
