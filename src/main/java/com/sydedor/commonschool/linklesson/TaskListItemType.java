package com.sydedor.commonschool.linklesson;

/**
 * Task item type
 */
enum TaskListItemType {
    /**
     * Video item
     */
    VIDEO,
    /**
     * Exercise/Homework item
     */
    HOMEWORK
}
