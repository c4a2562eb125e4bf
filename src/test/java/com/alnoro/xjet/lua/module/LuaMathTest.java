/*
 * Checks the math helpers both as xjet.math from a script and by direct calls: bitwise and,
 * rounding, decimal formatting and parsing within digit limits, and duration text in hours,
 * minutes and seconds.
 */
package com.alnoro.xjet.lua.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alnoro.xjet.PluginHarness;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LuaMathTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void helpersReachLuaScripts() throws Exception {
		String out = PluginHarness.run(tmp, "local m = xjet.math\n"
				+ "print(m.band(13, 6), m.round(2.5), m.formatDecimal(3.14159, 3, 2, 1, 0), m.parseDecimal('2.46', 3, 1),"
				+ " m.formatDuration(3725, true, true), m.parseDuration('1:02:05'))");
		// 13 & 6 is 1101 & 0110 = 0100 = 4; 3725 s is 1 h 2 min 5 s.
		assertEquals("4\t3\t3.14\t2.5\t01:02:05\t3725\n", out);
	}

	@Test
	public void formatDecimalKeepsDigitLimits() {
		assertEquals("5", LuaMath.formatDecimal(5, 3, 1, 1, 0));
		assertEquals("05.50", LuaMath.formatDecimal(5.5, 3, 2, 2, 2));
		// -0.25 rounds away from zero to -0.3; 1234 has four integer digits, so with 3 there is no
		// result.
		assertEquals("-0.3", LuaMath.formatDecimal(-0.25, 3, 1, 1, 0));
		assertNull(LuaMath.formatDecimal(1234, 3, 1, 1, 0));
	}

	@Test
	public void parseDecimalRoundsClampsAndReadsGarbageAsZero() {
		// A comma counts as the decimal point and surrounding spaces are ignored. 1.46 rounds to
		// 1.5, and out-of-range values clamp to ±999.9.
		assertEquals(1.5, LuaMath.parseDecimal(" 1,46 ", 3, 1), 0);
		assertEquals(999.9, LuaMath.parseDecimal("12345", 3, 1), 1e-9);
		assertEquals(-999.9, LuaMath.parseDecimal("-12345", 3, 1), 1e-9);
		assertEquals(0, LuaMath.parseDecimal("", 3, 1), 0);
		assertEquals(0, LuaMath.parseDecimal("abc", 3, 1), 0);
	}

	@Test
	public void durationsRoundTrip() {
		assertEquals("1:30", LuaMath.formatDuration(5400, false, false));
		assertEquals("-0:01:05", LuaMath.formatDuration(-65, true, false));
		assertEquals(5400, LuaMath.parseDuration("1:30"), 0);
		// A lone number is hours, 2 × 3600 = 7200; a bad field or four parts gives 0.
		assertEquals(7200, LuaMath.parseDuration("2"), 0);
		assertEquals(0, LuaMath.parseDuration("1:x"), 0);
		assertEquals(0, LuaMath.parseDuration("1:2:3:4"), 0);
	}
}
