/*
 * Builds fixed groups of ZXing barcode formats once, in a static initializer, for the decoder to
 * pick from. The one-dimensional group is the product group plus four more symbologies, so it
 * always contains every product format. The QR and Data Matrix groups hold one format each.
 */
package com.sydedor.commonschool.addclass.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Manages information about the barcode formats supported by the applications,
 * and how we group them into decoding modes.
 * 
 */
final class BarcodeFormats {

	private static final Pattern commaPattern = Pattern.compile(",");

	static final Vector<BarcodeFormat> PRODUCT_FORMATS;
	static final Vector<BarcodeFormat> ONE_D_FORMATS;
	/**
	 * Capacity 1 matches the single format each of these two vectors receives in the static block.
	 */
	static final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>(
			1);
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(
			1);
	static {
		PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
		PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
		PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
		PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
		PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
		PRODUCT_FORMATS.add(BarcodeFormat.RSS_14);
		// Capacity is the product count plus the four formats added below: 5 + 4 = 9.
		ONE_D_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 4);
		ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
		ONE_D_FORMATS.add(BarcodeFormat.ITF);

		QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

		DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
	}

}
