/*
 * The kind of load a list fragment is running; INVALID_MODE means none is in progress.
 */
package com.sydedor.commonschool.testpackage;

public enum RefreshMode {

    FIRST_TIME,

    DRAG_DOWN_REFRESH,

    PUSH_UP_LOAD_MORE,

    INVALID_MODE
}
