package com.valredex.fox.coder;

import com.valredex.fox.Result;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BasicCoder {
	public static final String SYNC_HEAD = "[";
	public static final String SEPARATOR = ",";
	public static final String SYNC_TAIL = "]";
	protected BasicCoder next;
	protected StringBuilder buf;
	protected String opt;

	public BasicCoder() {
	}

	public BasicCoder(BasicCoder next) {
		this.next = next;
	}

	public int encode(StringBuilder sb) {
		buf = new StringBuilder();
		if (next != null)
			next.encode(buf);

		sb.append(SYNC_HEAD).append(Sequence.next()).append(SEPARATOR);
		sb.append(opt).append(SEPARATOR);
		sb.append(buf.length() + 1).append(SEPARATOR);

		sb.append(buf).append(SYNC_TAIL);
		return Result.SUCCESS;
	}

	public void setNext(BasicCoder next) {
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

	private static class Sequence {
		private static int num = 0;
		private static SimpleDateFormat df = new SimpleDateFormat(
				"yyyyMMddHHmmss");

		public static String next() {
			return new StringBuilder(String.valueOf(df.format(new Date())))
					.append(String.format("%04d", num++ % 10000)).toString();
		}
	}
}
