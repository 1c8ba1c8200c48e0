/*
 * An immutable value holder: all five fields are final and set only in the constructor. No check
 * is made on the values, so a negative count or a percent above 100 is stored as given.
 */
package app.report;

/** The analytics report settings: report type, the two counts, the interval and the percentage. */
public final class GravityReportConfig {
    public final int reportType;
    public final int primaryCount;
    public final int secondaryCount;
    public final long interval;
    public final int percent;

    public GravityReportConfig(int reportType, int primaryCount, int secondaryCount, long interval, int percent) {
        this.reportType = reportType;
        this.primaryCount = primaryCount;
        this.secondaryCount = secondaryCount;
        this.interval = interval;
        this.percent = percent;
    }
}
