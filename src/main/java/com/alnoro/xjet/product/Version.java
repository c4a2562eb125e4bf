/*
 * Parses a dotted version string into integer parts once, then compares versions part by part,
 * padding the shorter one with zeros.
 */
package com.alnoro.xjet.product;

/**
 * A dotted version such as 1.10.2, compared part by part as numbers; missing parts count as 0.
 */
public class Version implements Comparable<Version> {
	private final String version;
	private final int[] parts;

	public Version(String version) {
		this.version = version.trim();
		String[] p = this.version.split("\\.");
		parts = new int[p.length];
		for (int i = 0; i < p.length; i++) {
			// Keeps only each part's leading digits, so "10rc2" gives 10 and "beta" gives 0.
			String digits = p[i].replaceAll("\\D.*", "");
			parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		}
	}

	@Override
	public int compareTo(Version o) {
		// So 1.2 equals 1.2.0, and 1.10 is above 1.9.
		for (int i = 0; i < Math.max(parts.length, o.parts.length); i++) {
			int a = i < parts.length ? parts[i] : 0;
			int b = i < o.parts.length ? o.parts[i] : 0;
			if (a != b) {
				return Integer.compare(a, b);
			}
		}
		return 0;
	}

	@Override
	public String toString() {
		return version;
	}
}
