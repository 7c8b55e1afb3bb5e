package com.valredex.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valredex.fox.coder.BasicDecoder;
import com.valredex.fox.coder.T900;
import com.valredex.fox.demo.Passport;
import com.valredex.fox.exceptions.CodeException;

import java.util.List;

import org.junit.Test;

public class FrameTest {
	/** T900 is "[seq,T900,len,name@pwd@ext]" with len the body length plus one. */
	@Test
	public void encodesT900() {
		String frame = new T900(new Passport("13800000001", "123456")).toString();
		assertTrue(frame, frame.matches("\\[\\d{18},T900,20,13800000001@123456@\\]"));
	}

	/** BasicDecoder splits a frame into its fields and refuses text that is no frame. */
	@Test
	public void decodesFields() {
		assertEquals(List.of("202612010800000001", "T901", "2", "0"),
				new BasicDecoder().decode("[202612010800000001,T901,2,0]"));
		assertThrows(CodeException.class, () -> new BasicDecoder().decode("1,T901,2,0"));
	}
}
