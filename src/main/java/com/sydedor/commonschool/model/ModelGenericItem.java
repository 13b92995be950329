/*
 * Generic response envelope whose payload type must implement Cloneable; only the payload is
 * readable.
 */
package com.sydedor.commonschool.model;

/**
 * @描述：泛型JSON实体
 **/

public class ModelGenericItem<D extends Cloneable> {
     private String code;
	 private String msg;
	 private D data;

	public D getData() {
		return data;
	}


}
