/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sydedor.commonschool.addclass.scan;

class ScanHolder {
}
