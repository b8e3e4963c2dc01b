/*
 * Holds a waybill number range (start, end), a creation time and a number, all as strings with
 * plain getters and setters. There is no validation or parsing, so order and format are left to
 * the callers.
 */
package cn.jaldavo.db.table.basedata;

public class WaybillRecord {

    private String id;
    private String EndNo;
    private String StartNo;
    private String CreateOn;
    private String number;


    /**
     * The parameters take EndNo before StartNo, so a positional call must pass the end value
     * second, not the start value.
     */
    public WaybillRecord(String id, String EndNo, String StartNo, String CreateOn, String number) {
        this.id = id;
        this.EndNo = EndNo;
        this.StartNo = StartNo;
        this.CreateOn = CreateOn;
        this.number = number;
    }

    public WaybillRecord() {
    }

    public String getEndNo() {
        return EndNo;
    }

    public void setEndNo(String EndNo) {
        this.EndNo = EndNo;
    }

    public String getStartNo() {
        return StartNo;
    }

    public void setStartNo(String StartNo) {
        this.StartNo = StartNo;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
