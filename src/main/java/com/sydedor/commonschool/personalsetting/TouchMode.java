/*
 * The three states a touch gesture can be in: none, dragging or zooming.
 */
package com.sydedor.commonschool.personalsetting;

enum TouchMode {
    NONE, DRAG, ZOOM
}
