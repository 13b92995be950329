/*
 * Gson TypeToken subclass whose type argument, ModelGenericItem<PayResult>, gives the shape used
 * to parse a pay response.
 */
package com.sydedor.commonschool.purchase;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResult;

class PayResultTypeToken extends TypeToken<ModelGenericItem<PayResult>> {
		final PayResponseHandler handler;
		PayResultTypeToken(PayResponseHandler handler){
			this.handler = handler;
		}
	}
