/*
 * Row kinds. Their ordinals (CHAPTER 0, SECTION 1) serve as view types, not as data type codes.
 */
package com.sydedor.commonschool.linklesson;

enum ItemType {
    CHAPTER,
    SECTION
}
