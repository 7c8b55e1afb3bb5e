package com.valredex.fox.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valredex.fox.json.model.fxSession;
import com.valredex.fox.json.request.GetLocusPointRequest;
import com.valredex.fox.json.request.LoginRequest;
import com.valredex.fox.json.request.RequestUtil;
import com.valredex.fox.model.PhoneBook;

import java.util.ArrayList;

import org.junit.Test;

public class ParamsTest {
	/** Code 100 passes, another code fails; no comma after the header, or the header at 0, throws. */
	@Test
	public void filtersResultCode() {
		assertTrue(FilterR.filte(" {\"resultcode\": 100 ,\"resultdata\":{}} "));
		assertFalse(FilterR.filte("{\"resultcode\":101,\"resultdata\":\"未登录\"}"));
		assertThrows(RuntimeException.class, () -> FilterR.filte("{\"resultcode\":100}"));
		assertThrows(RuntimeException.class, () -> FilterR.filte("\"resultcode\":100,\"resultdata\":1"));
	}

	/** Query strings and parameter lists keep their keys, values and order. */
	@Test
	public void buildsParams() {
		assertEquals("", JsonUtil.toUrlParams(new ArrayList<>()));
		LoginRequest login = new LoginRequest("13800000001", "123456");
		assertEquals("action=User.login&username=13800000001&password=123456", RequestUtil.loginTrans(login));
		HttpApi.logout();
		assertEquals("[action=User.login, username=13800000001, password=123456, sid=0]",
				RequestUtil.getLoginParams(login).toString());
		fxSession s = new fxSession("u1", "13900000001", "s1", null);
		PhoneBook pb = new PhoneBook();
		pb.setSpecial1("1");
		pb.setSpecial2("2");
		pb.setCommon1("3");
		pb.setCommon2("4");
		pb.setSos("5");
		assertEquals("[action=Mobile.editShortKey, sid=s1, sim=13900000001, key1=1, key2=2, key3=3, key4=4, sos=5]",
				RequestUtil.setPhoneBookParms(s, pb).toString());
		GetLocusPointRequest track = new GetLocusPointRequest();
		track.setType("date");
		track.setBtime(1900000000L);
		track.setEtime(1900003600L);
		track.setCount(30);
		assertEquals("[action=Mobile.getMobileTrack, sid=s1, sim=13900000001, type=date, btime=1900000000, "
				+ "etime=1900003600, count=30]", RequestUtil.getTrackPointParams(s, track).toString());
	}
}
