/*
 * Holds one allocation record as public String fields, counts and dates included, so callers parse
 * them before any arithmetic or date handling.
 */
package com.meltafen.hs_network_library.bean;

public class AllocationRecordBean {

    public String id;
    public String account_id;

    /**
     * fenpeitime comes with three companion string fields, and nothing here keeps the four in
     * step.
     */
    public String fenpeitime;
    public String fenpeitime_dateformat;
    public String fenpeitime_formatting;
    public String fenpeitime_timespan;

    public String created_date;
    public String updated_date;
    public String status;
    public String account_account;
    public String account_id_name;
    public String count;
    public String remarks;
    public String status_name;

}
