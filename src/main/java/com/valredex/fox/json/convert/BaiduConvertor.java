/*
 * Shifts a location by an offset learned once from the Baidu conversion service. The first
 * successful call fetches the converted point and stores its difference from the input in OFF, and
 * later calls reuse that offset. Forward conversion adds the offset and reverse conversion
 * subtracts it.
 */
package com.valredex.fox.json.convert;

import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.model.BaiduConvertR;
import com.valredex.fox.model.fxLocation;

public class BaiduConvertor {
	private static fxLocation OFF = null;
	private static fxLocation RETURN = new fxLocation();
	public static boolean isInit() {
		return OFF != null;
	}

	public static synchronized fxLocation convert(fxLocation loc, boolean isreverse) {
		// A failed fetch returns loc unchanged and leaves OFF null, so the next call tries again;
		// e.g. input lati 30.0 and converted 30.006 store an offset of 0.006.
		if (OFF == null) {
			try {
				BaiduConvertR convert = HttpApi.getBaiduConvert(loc);
				convert.init();
				if (convert.isValid()) {
					// offset between the converted and the original coordinates
					fxLocation offset = new fxLocation();
					offset.lati = convert.getOffLat() - loc.lati;
					offset.lont = convert.getOffLon() - loc.lont;
					OFF = offset;
				} else {
					return loc;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return loc;
			}
		}
		// RETURN is one shared object that each conversion overwrites and returns, so callers need
		// to copy it before the next call.
		if (isreverse == false) {
			RETURN.lati = loc.lati + OFF.lati;
			RETURN.lont = loc.lont + OFF.lont;
		} else {
			RETURN.lati = loc.lati - OFF.lati;
			RETURN.lont = loc.lont - OFF.lont;
		}
		return RETURN;
	}
}
