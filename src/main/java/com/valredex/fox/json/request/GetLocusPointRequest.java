package com.valredex.fox.json.request;

/**
 * Track query. The default type asks for the latest count points; type "date" asks for the points
 * from btime to etime, both in seconds.
 */
public class GetLocusPointRequest {
	private String type = "latest";
	private long btime;
	private long etime;
	private int count;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getBtime() {
		return btime;
	}

	public void setBtime(long btime) {
		this.btime = btime;
	}

	public long getEtime() {
		return etime;
	}

	public void setEtime(long etime) {
		this.etime = etime;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
