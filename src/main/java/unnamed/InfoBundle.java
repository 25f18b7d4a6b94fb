/*
 * Holds the signals of one ad request in public fields that the tasks set directly. The boxed
 * fields start as null to mark a value that was not written.
 */
package unnamed;

/**
 * The device signals of one ad request, written by the tasks. A null field was not written.
 */
public class InfoBundle {
    public String advertisingId;
    public String advertisingIdValue;
    public Boolean limitAdTracking;
    public Integer idType;
    public Long identityType;
    public Long identityScope;
    public Boolean identityFlagA;
    public Boolean identityFlagB;
    public Integer trackingFlag;
    public Integer trackingState;
    public Long cachedLongA;
    public Long cachedLongB;
    public Long cachedLongC;
    public String cachedString;
    /**
     * counter, listFirst and listSecond are primitives that start at 0, so for them an unwritten
     * value cannot be told from a written 0.
     */
    public long counter;
    public Integer metricA;
    public Integer metricB;
    public Integer metricC;
    public ScreenMetrics screenMetrics;
    public Long currentTime;
    public Long elapsedMs;
    public Long startMs;
    public Long flagValue;
    public long listFirst;
    public long listSecond;
    public String packageHash;
    public Long pairFirst;
    public Long pairSecond;
    public Long parsedA;
    public Long parsedB;
    public String stackTraceInfo;
    public Integer stackState;
    public Long timeValue;
    public Long viewX;
    public Long viewY;
    public String viewTag;
}
