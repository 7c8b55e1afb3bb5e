package com.valredex.fox.coder;

import com.valredex.fox.Result;

public class BasicEncoder {
	public static final String SYNC_HEAD = "[";
	public static final char SYNC_HEAD_CHAR = '[';
	public static final String SEPARATOR = ",";
	public static final String SYNC_TAIL = "]";
	public static final char SYNC_TAIL_CHAR = ']';
	protected BasicEncoder next;
	protected StringBuilder buf;
	protected String opt;

	public BasicEncoder() {
	}

	public BasicEncoder(BasicEncoder next) {
		this.next = next;
	}

	public int encode(StringBuilder sb) {
		buf = new StringBuilder();
		if (next != null)
			next.encode(buf);

		sb.append(SYNC_HEAD).append(Sequence.next()).append(SEPARATOR);
		sb.append(opt).append(SEPARATOR);
		sb.append((buf.length() + 1) + "").append(SEPARATOR);
		sb.append(buf).append(SYNC_TAIL);
		return Result.SUCCESS;
	}

	public void setNext(BasicEncoder next) {
		this.next = next;
	}

	public StringBuilder getBuf() {
		if (buf == null)
			buf = new StringBuilder();
		return buf;
	}

	public void setBuf(StringBuilder buf) {
		this.buf = buf;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public BasicEncoder getNext() {
		return next;
	}
}
