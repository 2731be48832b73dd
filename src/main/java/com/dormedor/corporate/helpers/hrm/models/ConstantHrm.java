/*
 * Gathers shared HRM constants: string keys for sync and fragment tags, working-type labels, and
 * integer codes for attendance and leave status, attendance type and in/out time type. Several
 * names share one value, so code that compares by value cannot tell those names apart.
 */
package com.dormedor.corporate.helpers.hrm.models;

public class ConstantHrm {

    /**
     * LEAVE_SYNC further down holds this same string, so the two keys are equal.
     */
    public static final String ATTENDANCE_SYNC               = "attendance_sync";
    public static final String EMPLOYEE_WORKING_TYPE_RANGE   = "Range";
    public static final String EMPLOYEE_WORKING_TYPE_HOUR    = "Hours";

    /**
     * Attendance status codes run 0 pending, 1 approved, 2 declined; the generic APPROVED and
     * DECLINED at the bottom reuse 1 and 2.
     */
    public static final int    ATTENDANCE_STATUS_APPROVED    = 1;
    public static final int    ATTENDANCE_STATUS_DECLINED    = 2;
    public static final int    ATTENDANCE_STATUS_PENDING     = 0;

    public static final int    ATTENDANCE_TYPE_NORMAL        = 0;
    public static final int    ATTENDANCE_TYPE_CUSTOM        = 1;

    public static final int    ATTENDANCE_TIME_TYPE_IN       = 0;
    public static final int    ATTENDANCE_TIME_TYPE_OUT      = 1;

    public static final String ATTENDANCE_FRAGMENT_TAG       = "attendance_fragment_tag";
    public static final String PAY_SLIP_FRAGMENT_TAG         = "pay_slip_fragment_tag";
    public static final String WORK_SCHEDULE_FRAGMENT_TAG    = "work_schedule_fragment_tag";
    public static final String ABSENTEE_FRAGMENT_TAG         = "absentee_fragment_tag";
    public static final String PERFORMANCE_TARGET_FRAGMENT_TAG = "performance_target_fragment_tag";

    public static final String Expense_Groups_FRAGMENT_TAG   = "_expense_groups__fragment_tag";
    public static final String Add_Expense_FRAGMENT_TAG   = "_add_expense_fragment_tag";

    public static final String EXPENSE_FRAGMENT_TAG   = "expense_fragment_tag";
    public static final String EXPENSE_DOCUMENT   = "_expense_doc";
    public static final String Expenses_FRAGMENT_TAG   = "expenses_fragment_tag";

    public static final String LEAVE_FRAGMENT_TAG   = "leave_fragment_tag";
    public static final String LEAVE_SYNC           = "attendance_sync";
    /**
     * Same value as LEAVE_FRAGMENT_TAG, so the two tags are equal strings.
     */
    public static final String LEAVE_DETAIL_FRAGMENT_TAG     = "leave_fragment_tag";

    /**
     * Leave codes follow the attendance scheme and add 3 for cancelled and 4 for cancel pending.
     */
    public static final int    LEAVE_STATUS_APPROVED         = 1;
    public static final int    LEAVE_STATUS_DECLINED         = 2;
    public static final int    LEAVE_STATUS_PENDING          = 0;
    public static final int    LEAVE_STATUS_CANCELLED        = 3;
    /**
     * ACCEPTED and REJECTED are aliases of APPROVED (1) and DECLINED (2), not new codes.
     */
    public static final int    LEAVE_STATUS_ACCEPTED         = 1;
    public static final int    LEAVE_STATUS_REJECTED         = 2;
    public static final int    LEAVE_STATUS_CANCEL_PENDING   = 4;

    public static final int    LEAVE_WEEK_DAYS_OFFSET        = 1;

    public static final int APPROVED = 1;
    public static final int DECLINED = 2;

}
