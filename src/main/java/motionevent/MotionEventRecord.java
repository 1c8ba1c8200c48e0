/*
 * Immutable value record of one pointer event's coordinates, event and down timestamps, meta
 * state, flags and source; equals and hashCode both cover all seven fields, so two records built
 * from the same numbers are interchangeable as map keys.
 */
package motionevent;

public final class MotionEventRecord {
    public final float eventX;
    public final float eventY;
    public final long eventTime;
    public final long downTime;

    public final int metaState;
    public final int flags;
    public final int source;

    public MotionEventRecord(float eventX, float eventY, long eventTime, long downTime, int metaState, int flags, int source) {
        this.eventX = eventX;
        this.eventY = eventY;
        this.eventTime = eventTime;
        this.downTime  = downTime;

        this.metaState = metaState;
        this.flags     = flags;
        this.source    = source;
    }


    @Override
    public String toString() {
        return "SysMotionEventRecord(eventX=" + eventX + ", eventY=" + eventY + ", eventTime=" + eventTime + ", downTime=" + downTime + ", metaState=" + metaState + ", flags=" + flags + ", source=" + source + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MotionEventRecord)) return false;
        MotionEventRecord sysMotionEventRecord = (MotionEventRecord) other;
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0f from -0.0f, which
        // matches the Float hash used in hashCode so equal records always hash alike.
        if (Float.compare(this.eventX, sysMotionEventRecord.eventX) != 0) return false;
        if (Float.compare(this.eventY, sysMotionEventRecord.eventY) != 0) return false;
        if (this.eventTime != sysMotionEventRecord.eventTime) return false;
        if (this.downTime  != sysMotionEventRecord.downTime ) return false;
        if (this.metaState != sysMotionEventRecord.metaState) return false;
        if (this.flags     != sysMotionEventRecord.flags    ) return false;
        return this.source == sysMotionEventRecord.source;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 each step; Long
        // fields hash as (int)(v ^ v>>>32), so an eventTime of 5 adds 5, and int fields hash as
        // themselves, so with every field 0 the result is 0.
        var result=Float.valueOf(eventX).hashCode();
        result=31*result+Float.valueOf(eventY).hashCode();
        result=31*result+Long.valueOf(eventTime).hashCode();
        result=31*result+Long.valueOf(downTime).hashCode();
        result=31*result+Integer.valueOf(metaState).hashCode();
        result=31*result+Integer.valueOf(flags).hashCode();
        result=31*result+Integer.valueOf(source).hashCode();
        return result;
    }
}
