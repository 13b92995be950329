/*
 * Contract for translating one integer position into another.
 */
package com.sydedor.commonschool.topic;

public interface PositionMapper {
    public int mapPosition(int position);
}
