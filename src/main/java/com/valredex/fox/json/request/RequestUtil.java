/*
 * Builds the parameters for each server call as ordered lists of name/value pairs, plus one query
 * string for login. Every list except the Baidu one starts with "action", naming the server
 * operation from the constants below, then "sid" from the caller's fxSession. Reads add "sim",
 * deletes add "rid", and adds carry fields taken from a model object. The methods keep no state;
 * the only outside read is HttpApi.getSession() in getLoginParams.
 */
package com.valredex.fox.json.request;

import com.valredex.fox.common.KeyValuePair;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.JsonUtil;
import com.valredex.fox.json.model.fxSession;
import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.IDistrict;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.TimeSetting;
import com.valredex.fox.model.fxLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestUtil {
	/**
	 * Sent with fxSession.getSessionId(), which yields "0" when the session has no id yet.
	 */
	public final static String SESSIONID = "sid";
	public final static String SIM = "sim";
	/**
	 * These names are sent as the value of the "action" parameter to pick the server operation.
	 */
	public final static String USERINFOTAG = "Mobile.getMobileLocation";
	public final static String GETPHONEBOOK = "Mobile.getShortKey";
	public final static String SETPHONEBOOK = "Mobile.editShortKey";
	public final static String GETMESSAGE = "Mobile.getSmsLog";
	public final static String GETBORDER = "Mobile.getScopeAlertTimes";
	public final static String DELETEBORDER = "Mobile.deleteScopeAlertTime";
	public final static String ADDBORDER = "Mobile.addScopeAlertTimes";
	public final static String GETDISTRICT= "Mobile.getScope";
	public final static String DELETEDISTRICT = "Mobile.deleteScope";
	public final static String ADDDISTRICT = "Mobile.saveScope";
	public final static String GETLOCUSPOINT = "Mobile.getMobileTrack";

	public final static String ACTION = "action";
	/**
	 * Shared by addTimeSetting and addTimeSettingParams, which differ only in the fields that
	 * follow.
	 */
	public final static String ADDTIMESETTING = "Mobile.addTimeSite";
	/**
	 * Key under which the delete methods send the id of the record to remove.
	 */
	public final static String RID = "rid";
	
	/**
	 * Produces a string such as action=User.login&username=u&password=p, without a session id; a
	 * null username or password throws inside JsonUtil when its toString is called.
	 */
	public static String loginTrans(LoginRequest loginReq) {	
		List<Map.Entry<String, ?>> params = new ArrayList<Map.Entry<String, ?>>();
		params.add(new KeyValuePair<String, String>(ACTION, "User.login"));
		params.add(new KeyValuePair<String, String>("username", loginReq.getUserName()));
		params.add(new KeyValuePair<String, String>("password", loginReq.getPassword()));	 
		return JsonUtil.toUrlParams(params);
	}
	
	/**
	 * Same login fields as a pair list, plus "sid", so HttpApi.getSession() must return a session
	 * before this is called.
	 */
	public static List<NameValuePair> getLoginParams(LoginRequest loginReq) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, "User.login"));
		params.add(new BasicNameValuePair("username", loginReq.getUserName()));
		params.add(new BasicNameValuePair("password", loginReq.getPassword()));
		params.add(new BasicNameValuePair(SESSIONID, HttpApi.getSession().getSessionId()));
		return params;
	}

	/**
	 * Gives the same three pairs as getParams(USERINFOTAG, fxs).
	 */
	public static List<NameValuePair> getUserInfoParams(fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, USERINFOTAG));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		return params;
	}

	public static List<NameValuePair> getPhoneBookParams(fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, GETPHONEBOOK));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		return params;
	}

	/**
	 * Maps special1 and special2 to key1 and key2, common1 and common2 to key3 and key4, and the
	 * SOS number to sos.
	 */
	public static List<NameValuePair> setPhoneBookParms(fxSession fxs, PhoneBook pbs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, SETPHONEBOOK));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		params.add(new BasicNameValuePair(PhoneBookRequest.KEY1, pbs.getSpecial1()));
		params.add(new BasicNameValuePair(PhoneBookRequest.KEY2, pbs.getSpecial2()));
		params.add(new BasicNameValuePair(PhoneBookRequest.KEY3, pbs.getCommon1()));
		params.add(new BasicNameValuePair(PhoneBookRequest.KEY4, pbs.getCommon2()));
		params.add(new BasicNameValuePair(PhoneBookRequest.SOS, pbs.getSos()));
		return params;
	}

	/**
	 * Paging values become text by string concatenation, e.g. page_count 20 and current_page 1 are
	 * sent as "20" and "1".
	 */
	public static List<NameValuePair> getMessage(GetMessageRequest gmr, fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, GETMESSAGE));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		params.add(new BasicNameValuePair("page_count", gmr.getPage_count() + ""));
		params.add(new BasicNameValuePair("current_page", gmr.getCurrent_page() + ""));
		return params;
	}

	public static List<NameValuePair> getBorderSetting(fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, GETBORDER));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		return params;
	}

	/**
	 * Sends no sim; the record is chosen only by rid within the session.
	 */
	public static List<NameValuePair> deleteBorderSetting(fxSession fxs, String rid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, DELETEBORDER));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(RID, rid));
		return params;
	}

	/**
	 * Sends the session uuid instead of the sim, and splits the time region into bdate, btime and
	 * etime, so bs.getTimeRegion() must be non-null.
	 */
	public static List<NameValuePair> addBorderSetting(fxSession fxs, BorderSetting bs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, ADDBORDER));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair("uuid", fxs.getUuid()));
		params.add(new BasicNameValuePair("rid", bs.getRid()));
		params.add(new BasicNameValuePair("mobile", bs.getPhone()));
		params.add(new BasicNameValuePair("ctype", String.valueOf(bs.getType())));
		params.add(new BasicNameValuePair("bdate", bs.getTimeRegion().getDateString()));
		params.add(new BasicNameValuePair("btime", bs.getTimeRegion().getTimeString()));
		params.add(new BasicNameValuePair("etime", bs.getTimeRegion().getEndTimeString()));
		
		return params;
	}

	public static List<NameValuePair> getDistrict(fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, GETDISTRICT));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		return params;
	}
	
	/**
	 * Same shape as deleteBorderSetting, with only the action name changed.
	 */
	public static List<NameValuePair> deleteDistrict(fxSession fxs, String rid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, DELETEDISTRICT));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(RID, rid));
		return params;
	}

	/**
	 * The cast means any IDistrict that is not a CircleDistrict throws ClassCastException; the sim
	 * goes under "user", and every numeric field is sent through String.valueOf.
	 */
	public static List<NameValuePair> addDistrict(fxSession fxs, IDistrict dis) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, ADDDISTRICT));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair("uuid", fxs.getUuid()));
		params.add(new BasicNameValuePair("user", fxs.getSim()));
		CircleDistrict cd = (CircleDistrict)dis;
		params.add(new BasicNameValuePair("name", cd.getName()));
		params.add(new BasicNameValuePair("longi", String.valueOf(cd.getLongi())));
		params.add(new BasicNameValuePair("lati", String.valueOf(cd.getLati())));
		params.add(new BasicNameValuePair("radius", String.valueOf(cd.getRadius())));
		params.add(new BasicNameValuePair("state", String.valueOf(cd.getState())));
		params.add(new BasicNameValuePair("lati2", String.valueOf(cd.getLati2())));
		params.add(new BasicNameValuePair("longi2", String.valueOf(cd.getLongi2())));
		// The coordinate type is fixed as "baidu" for every saved district.
		params.add(new BasicNameValuePair("type", "baidu"));

		return params;
	}
	
	/**
	 * Sends only action, sid and sim, the same as getParams(ADDTIMESETTING, fxs).
	 */
	public static List<NameValuePair> addTimeSetting(fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, ADDTIMESETTING));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		return params;
	}
	
	/**
	 * Adds phone, type and the start date and time of the time point; unlike addBorderSetting
	 * there is no end time.
	 */
	public static List<NameValuePair> addTimeSettingParams(fxSession fxs, TimeSetting ts) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, ADDTIMESETTING));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		params.add(new BasicNameValuePair("mobile", ts.getPhoneNum()));
		params.add(new BasicNameValuePair("ctype", String.valueOf(ts.getType())));
		params.add(new BasicNameValuePair("bdate", ts.getTimePoint().getDateString()));
		params.add(new BasicNameValuePair("btime", ts.getTimePoint().getTimeString()));
		
		return params;
	}

	/**
	 * Shared pattern for calls that need only the action, session id and sim.
	 */
	public static List<NameValuePair> getParams(String actionName, fxSession fxs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, actionName));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		return params;
	}
	
	/**
	 * Builds parameters for deleting a time setting by its rid.
	 */
	public static List<NameValuePair> deleteTimeSettingParams(fxSession fxs, String rid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The action name is written inline here, not taken from a constant.
		params.add(new BasicNameValuePair(ACTION, "Mobile.deleteUserTimeSite"));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(RID, rid));
		return params;
	}
	/**
	 * Carries no action or session; the longitude goes in "x" and the latitude in "y", the same
	 * names BaiduConvertR reads back, and "from" and "to" are fixed values.
	 */
	public static List<NameValuePair> getBaiduConvertParams(fxLocation location) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("from", "0"));
		params.add(new BasicNameValuePair("to", "4"));
		params.add(new BasicNameValuePair("x", location.lont + ""));
		params.add(new BasicNameValuePair("y", location.lati + ""));

		return params;

	}
	/**
	 * The type string is passed as given, while begin time, end time and count are turned into
	 * text with String.valueOf.
	 */
	public static List<NameValuePair> getTrackPointParams(fxSession fxs, GetLocusPointRequest gtpr) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ACTION, GETLOCUSPOINT));
		params.add(new BasicNameValuePair(SESSIONID, fxs.getSessionId()));
		params.add(new BasicNameValuePair(SIM, fxs.getSim()));
		params.add(new BasicNameValuePair("type", gtpr.getType()));
		params.add(new BasicNameValuePair("btime", String.valueOf(gtpr.getBtime())));
		params.add(new BasicNameValuePair("etime", String.valueOf(gtpr.getEtime())));
		params.add(new BasicNameValuePair("count", String.valueOf(gtpr.getCount())));

		return params;
	}
	

}
