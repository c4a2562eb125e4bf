/*
 * Registers number helpers in the Lua table xjet.math, each a thin wrapper over a public static
 * Java method that can also be called directly. The wrappers supply the defaults that Lua callers
 * may omit. The format methods return text, and the parse methods return 0 for text they cannot
 * read. Durations are plain seconds, signed by a leading minus.
 */
package com.alnoro.xjet.lua.module;

import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Adds the xjet.math table: number helpers for the templates. Decimal digits are the digits
 * before the point, fraction digits those after it; durations are in seconds and read as
 * hours:minutes[:seconds].
 */
public class LuaMath implements LuaModule {

	@Override
	public void init(LuaSubsystem luaSubsys) {
		LuaValue math = LuaValue.tableOf();
		// The global xjet must already be a table, or this set fails.
		luaSubsys.getLuaGlobals().get("xjet").set("math", math);

		math.set("band", new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue a, LuaValue b) {
				// toint truncates both operands, so band(6.9, 3) is 6 & 3 = 2.
				return valueOf(a.toint() & b.toint());
			}
		});

		math.set("round", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue v) {
				// Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
				return valueOf(Math.round(v.todouble()));
			}
		});

		math.set("formatDecimal", new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				// The defaults are at most 9 whole and 3 fraction digits, at least 1 whole digit
				// and no fraction digits.
				String text = formatDecimal(args.checkdouble(1), args.optint(2, 9), args.optint(3, 3),
						args.optint(4, 1), args.optint(5, 0));
				// Null, meaning too many whole digits, reaches Lua as nil.
				return text == null ? NIL : valueOf(text);
			}
		});

		math.set("parseDecimal", new ThreeArgFunction() {
			@Override
			public LuaValue call(LuaValue text, LuaValue maxDecimalDigits, LuaValue maxFractionDigits) {
				return valueOf(parseDecimal(text.optjstring(""), maxDecimalDigits.optint(9), maxFractionDigits.optint(3)));
			}
		});

		math.set("formatDuration", new ThreeArgFunction() {
			@Override
			public LuaValue call(LuaValue seconds, LuaValue showSeconds, LuaValue padHours) {
				return valueOf(formatDuration(seconds.todouble(), showSeconds.toboolean(), padHours.toboolean()));
			}
		});

		math.set("parseDuration", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue text) {
				return valueOf(parseDuration(text.optjstring("")));
			}
		});
	}

	/**
	 * Null when the whole part of the value needs more than maxDecimalDigits digits.
	 */
	public static String formatDecimal(double value, int maxDecimalDigits, int maxFractionDigits,
			int minDecimalDigits, int minFractionDigits) {
		// US symbols keep '.' as the separator that the digit count below searches for, and the
		// pattern "0" has no grouping commas.
		DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		format.setMinimumIntegerDigits(minDecimalDigits);
		format.setMaximumFractionDigits(maxFractionDigits);
		format.setMinimumFractionDigits(minFractionDigits);
		String text = format.format(value);
		// The whole digits are counted without the sign; 1234.5 with maxDecimalDigits 3 gives
		// "1234.5", where 4 > 3 returns null. Taking the max with minDecimalDigits keeps zero
		// padding from failing the check.
		int whole = text.replace("-", "").indexOf('.');
		if ((whole < 0 ? text.replace("-", "").length() : whole) > Math.max(maxDecimalDigits, minDecimalDigits)) {
			return null;
		}
		return text;
	}

	/**
	 * Text that is not a number reads as 0; a number is rounded to maxFractionDigits and kept
	 * within maxDecimalDigits whole digits.
	 */
	public static double parseDecimal(String text, int maxDecimalDigits, int maxFractionDigits) {
		BigDecimal value;
		try {
			// A decimal comma is accepted, and blank text throws and reads as 0.
			value = new BigDecimal(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
		// Rounding comes first, so "12.3456" with 3 fraction digits is 12.346.
		value = value.setScale(maxFractionDigits, RoundingMode.HALF_UP);
		// The limit is 10^d − 10^−f, the largest value with d whole and f fraction digits. With
		// d=2 and f=1 it is 99.9, so "-150" gives -99.9.
		BigDecimal limit = BigDecimal.TEN.pow(maxDecimalDigits).subtract(BigDecimal.ONE.movePointLeft(maxFractionDigits));
		return value.abs().compareTo(limit) > 0 ? limit.multiply(BigDecimal.valueOf(value.signum())).doubleValue() : value.doubleValue();
	}

	public static String formatDuration(double seconds, boolean showSeconds, boolean padHours) {
		// The absolute value is rounded and the sign added at the end, so -5400.4 gives "-1:30",
		// or "-1:30:00" with seconds. Hours are not wrapped at 24.
		long total = Math.round(Math.abs(seconds));
		String text = String.format(padHours ? "%02d:%02d" : "%d:%02d", total / 3600, total / 60 % 60);
		if (showSeconds) {
			text += String.format(":%02d", total % 60);
		}
		return seconds < 0 ? "-" + text : text;
	}

	/**
	 * Reads hours[:minutes[:seconds]]; text that is not a duration reads as 0.
	 */
	public static double parseDuration(String text) {
		// Part i is weighted 3600/60^i: "1:30" is 3600 + 1800 = 5400. The signs of the parts are
		// dropped; a leading minus negates the total. Fractions are allowed, so "1.5" is 5400.
		// Empty text splits to one empty part, which fails to parse and gives 0.
		String[] parts = text.trim().split(":");
		if (parts.length > 3) {
			return 0;
		}
		double seconds = 0;
		try {
			for (int i = 0; i < parts.length; i++) {
				seconds += Math.abs(Double.parseDouble(parts[i])) * 3600 / Math.pow(60, i);
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return text.trim().startsWith("-") ? -seconds : seconds;
	}

	@Override
	public void done() {
		// nothing
	}
}
