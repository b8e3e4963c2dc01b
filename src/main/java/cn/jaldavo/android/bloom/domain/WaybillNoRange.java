/*
 * One waybill number interval, given by its start and end numbers as strings.
 */
package cn.jaldavo.android.bloom.domain;

public class WaybillNoRange {
    public String bizbillnoStart;
    public String bizbillnoEnd;
}
