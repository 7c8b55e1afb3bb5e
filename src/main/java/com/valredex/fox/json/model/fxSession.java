package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;

/**
 * Session data returned by login. Its sid and sim values are sent with most later requests.
 */
public class fxSession {
	@SerializedName("uuid")
	private String uuid;
	@SerializedName("sim")
	private String sim;
	@SerializedName("sid")
	private String sessionId;
	@SerializedName("url")
	private String rirectURL;
	
	public fxSession() { }
	
	public fxSession(String uId, String simId, String sId, String url) {
		this.uuid = uId;
		this.sim = simId;
		this.sessionId = sId;
		this.rirectURL = url;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the sim
	 */
	public String getSim() {
		return sim;
	}

	/**
	 * @param sim the sim to set
	 */
	public void setSim(String sim) {
		this.sim = sim;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		// Returns "0" when no sid has been received, so request parameters never carry a null
		// session id.
		return sessionId == null ? "0" : sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the rirectURL
	 */
	public String getRirectURL() {
		return rirectURL;
	}

	/**
	 * @param rirectURL the rirectURL to set
	 */
	public void setRirectURL(String rirectURL) {
		this.rirectURL = rirectURL;
	}
	
	/**
	 * True only when the url field is non-null and non-empty.
	 */
	public boolean needRedirect() {
		if(this.rirectURL != null && !this.rirectURL.isEmpty()) {
			return true;
		}
		return false;
	}
	
}
