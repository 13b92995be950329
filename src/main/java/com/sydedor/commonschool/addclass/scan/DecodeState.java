/*
 * Defines three states, PREVIEW, SUCCESS and DONE, for scan decoding.
 */
package com.sydedor.commonschool.addclass.scan;

enum DecodeState {

	PREVIEW,

	SUCCESS,

	DONE

}
