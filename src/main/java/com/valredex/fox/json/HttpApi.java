package com.valredex.fox.json;

import android.util.Log;

import com.google.gson.Gson;
import com.valredex.fox.json.model.AddBorderSettingR;
import com.valredex.fox.json.model.AddTimeSettingR;
import com.valredex.fox.json.model.BaiduConvertR;
import com.valredex.fox.json.model.AddDistrictR;
import com.valredex.fox.json.model.ErrorR;
import com.valredex.fox.json.model.GetBorderSettingR;
import com.valredex.fox.json.model.GetDistrictR;
import com.valredex.fox.json.model.GetMessageR;
import com.valredex.fox.json.model.GetTrackPointR;
import com.valredex.fox.json.model.LoginR;
import com.valredex.fox.json.model.PhoneBookR;
import com.valredex.fox.json.model.TimeSettingR;
import com.valredex.fox.json.model.UserInfo;
import com.valredex.fox.json.model.UserInfoR;
import com.valredex.fox.json.model.fxSession;
import com.valredex.fox.json.request.GetLocusPointRequest;
import com.valredex.fox.json.request.GetMessageRequest;
import com.valredex.fox.json.request.LoginRequest;
import com.valredex.fox.json.request.RequestUtil;
import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.LocusPoint;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.TimeSetting;
import com.valredex.fox.model.fxLocation;
import com.valredex.fox.synchttp.SyncHttpClient;

import java.util.List;

public class HttpApi {
	private static String BAIDUCONVERTURL = "http://api.map.baidu.com/ag/coord/convert";
	private static boolean FIRST_LOGIN = true;
	private static String CENTER_URL = "http://center.tracker-api.example/api/android.php";
	private static String URL = CENTER_URL;
	private static fxSession session = new fxSession();
	private static ErrorR error;
	private static String otherError;
	static {
		FIRST_LOGIN = true;
	}

	public static boolean login(String userName, String pwd) {
		try {
			LoginRequest request = new LoginRequest(userName, pwd);
			String resp = SyncHttpClient.doGet(CENTER_URL, request.getParams());
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				LoginR user = gson.fromJson(resp, LoginR.class);
				session = user.getSession();
				return true;
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return false;
	}

	public static boolean redirectToURL(String userName, String pwd) {
		try {
			LoginRequest request = new LoginRequest(userName, pwd);
			String resp = SyncHttpClient.doGet(session.getRirectURL(),
					request.getParams());
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				LoginR user = gson.fromJson(resp, LoginR.class);
				URL = session.getRirectURL();
				session = user.getSession();
				return true;
			} else {
				error = gson.fromJson(resp, ErrorR.class);
				session = new fxSession();
			}
		} catch (Exception e) {
			session = new fxSession();
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return false;
	}

	public static void logout() {
		URL = CENTER_URL;
		session = new fxSession();
	}

	public static UserInfo getUserInfo() {
		UserInfo userInfo = null;
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.getUserInfoParams(session));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				UserInfoR user = gson.fromJson(resp, UserInfoR.class);
				userInfo = user.getUserInfo();
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return userInfo;
	}

	public static PhoneBook getPhoneBook() {
		PhoneBook phoneBook = null;
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.getPhoneBookParams(session));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				PhoneBookR pbs = gson.fromJson(resp, PhoneBookR.class);
				phoneBook = pbs.getPb();
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return phoneBook;
	}

	public static boolean setPhoneBook(PhoneBook pb) {
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.setPhoneBookParms(session, pb));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				return true;
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return false;
	}

	public static GetMessageR getMessage(int page_count, int current_page) {
		try {
			filter();
			GetMessageRequest gmr = new GetMessageRequest(page_count,
					current_page);
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.getMessage(gmr, session));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				return gson.fromJson(resp, GetMessageR.class);
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return null;
	}

	public static List getBorderSetting() {
		List<BorderSetting> borderSettings = null;
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.getBorderSetting(session));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				GetBorderSettingR gbs = gson.fromJson(resp,
						GetBorderSettingR.class);
				borderSettings = gbs.getBorderSettings();
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			String o = e.getMessage();
			o.toString();
			error.setResult(-1);
		}
		return borderSettings;
	}

	public static boolean deleteBorderSetting(String rid) {
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.deleteBorderSetting(session, rid));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				return true;
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return false;
	}

	public static BorderSetting addBorderSetting(BorderSetting bs) {
		filter();
		String resp = SyncHttpClient.doGet(URL,
				RequestUtil.addBorderSetting(session, bs));
		boolean result = FilterR.filte(resp);
		Gson gson = new Gson();
		if (result) {
			AddBorderSettingR abs = gson.fromJson(resp,
					AddBorderSettingR.class);
			return abs.getBs();
		} else {
			error = gson.fromJson(resp, ErrorR.class);
		}
		return null;
	}

	public static List getCircleDistrict() {
		List<CircleDistrict> list = null;
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.getDistrict(session));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				GetDistrictR gds = gson.fromJson(resp, GetDistrictR.class);
				list = gds.getCircleDs();
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
		}
		return list;
	}

	public static boolean deleteCircleDistrict(String rid) {
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.deleteDistrict(session, rid));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				return true;
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return false;
	}

	public static CircleDistrict addCircleDistrict(CircleDistrict cd) {
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.addDistrict(session, cd));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				AddDistrictR districtR = gson.fromJson(resp,
						AddDistrictR.class);
				districtR.getResultInfo();
				return districtR.getResultInfo();
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return null;
	}

	public static TimeSetting addTimeSetting(TimeSetting ts) {
		filter();
		String result = SyncHttpClient.doGet(URL,
				RequestUtil.addTimeSettingParams(session, ts));
		Boolean rs = FilterR.filte(result);
		Gson gson = new Gson();
		if (rs) {
			AddTimeSettingR ats = gson.fromJson(result, AddTimeSettingR.class);
			return ats.getTs();
		} else {
			error = gson.fromJson(result, ErrorR.class);
		}
		return null;
	}

	public static TimeSettingR setTimeSetting() {
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.addTimeSetting(session));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				return gson.fromJson(resp, TimeSettingR.class);
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return null;
	}

	public static TimeSettingR getTimeSetting() {
		try {
			filter();
			String result = SyncHttpClient.doGet(URL,
					RequestUtil.getParams("Mobile.getTimeSite", session));
			Boolean rs = FilterR.filte(result);
			Gson gson = new Gson();
			if (rs) {
				return gson.fromJson(result, TimeSettingR.class);
			} else {
				error = gson.fromJson(result, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return null;
	}

	public static Boolean delTimeSetting(String rid) {
		try {
			filter();
			String result = SyncHttpClient.doGet(URL,
					RequestUtil.deleteTimeSettingParams(session, rid));
			Boolean rs = FilterR.filte(result);
			Gson gson = new Gson();
			if (rs) {
				return true;
			} else {
				error = gson.fromJson(result, ErrorR.class);
			}
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
		}
		return false;

	}

	public static List<LocusPoint> getLocusPoint(GetLocusPointRequest gtpr) {
		List<LocusPoint> list = null;
		try {
			filter();
			String resp = SyncHttpClient.doGet(URL,
					RequestUtil.getTrackPointParams(session, gtpr));
			boolean result = FilterR.filte(resp);
			Gson gson = new Gson();
			if (result) {
				GetTrackPointR gtp = gson.fromJson(resp, GetTrackPointR.class);
				list = gtp.getTrackPoints();
			} else {
				error = gson.fromJson(resp, ErrorR.class);
			}
		} catch (Exception e) {
		}
		return list;
	}

	public static BaiduConvertR getBaiduConvert(fxLocation loc) {

		try {
			String result = SyncHttpClient.doGet(BAIDUCONVERTURL,
					RequestUtil.getBaiduConvertParams(loc));
			FilterR.filte(result);
			Gson gson = new Gson();
			return gson.fromJson(result, BaiduConvertR.class);
		} catch (Exception e) {
			error = new ErrorR();
			error.setErrMessage(e.getMessage());
			error.setResult(-1);
			Log.e("HttpApi", "获取纠偏经纬度失败 " + e.getMessage() + "  " + loc.lati
					+ " " + loc.lont);
		}
		return null;

	}

	public static fxSession getSession() {
		return session;
	}

	public static synchronized String getLastErrorMessage() {
		return error != null ? error.getErrMessage() : "";
	}

	private static void filter() {
		if (session == null || session.getSessionId() == null)
			throw new RuntimeException("未登陆");
	}

}
