/*
 * Declares an empty public final class with no members.
 */
package com.sydedor.commonschool;

public final class ReservedHolder {
}
