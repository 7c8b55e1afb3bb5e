package com.valredex.fox.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valredex.activity.AppTest;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.json.model.BaiduConvertR;
import com.valredex.fox.model.fxLocation;

import org.junit.Test;

public class ConvertTest extends AppTest {
	/** x is the longitude and y the latitude, Base64 text decoded only when error is 0; a bad value zeroes both. */
	@Test
	public void decodesTheConvertReply() {
		BaiduConvertR r = reply("{\"error\":0,\"x\":\"MTE2LjQwNA==\",\"y\":\"MzkuOTE0Nw==\"}");
		assertTrue(r.isConvertOK());
		assertTrue(r.isValid());
		assertEquals(39.9147f, r.getOffLat(), 0);
		assertEquals(116.404f, r.getOffLon(), 0);
		r.setLon("YWJj");
		r.init();
		assertTrue(r.isValid());
		assertEquals(0f, r.getOffLat(), 0);
		assertEquals(0f, r.getOffLon(), 0);

		r = reply("{\"error\":1,\"x\":\"MTE2LjQwNA==\",\"y\":\"MzkuOTE0Nw==\"}");
		assertFalse(r.isValid());
		assertEquals(0f, r.getOffLat(), 0);
		r = reply("{\"x\":\"MTE2LjQwNA==\",\"y\":\"MzkuOTE0Nw==\"}");
		assertFalse(r.isConvertOK());
		assertFalse(r.isValid());
		r = reply("{\"error\":0,\"x\":\"MTE2LjQwNA==\",\"y\":\"*\"}");
		assertFalse(r.isValid());
		assertEquals(0f, r.getOffLon(), 0);
	}

	/** Forward adds the map service's offset (+0.0060, +0.0065) and reverse takes it off. */
	@Test
	public void convertsWithTheOffset() {
		fxLocation there = BaiduConvertor.convert(new fxLocation(30f, 120f), false);
		assertEquals(30.006, there.lati, 3e-5);
		assertEquals(120.0065, there.lont, 3e-5);
		fxLocation back = BaiduConvertor.convert(new fxLocation(30.006f, 120.0065f), true);
		assertEquals(30, back.lati, 3e-5);
		assertEquals(120, back.lont, 3e-5);
		assertTrue(BaiduConvertor.isInit());
	}

	private static BaiduConvertR reply(String json) {
		BaiduConvertR r = new Gson().fromJson(json, BaiduConvertR.class);
		r.init();
		return r;
	}
}
