/*
 * Counts the digits of numbers.
 */
package com.renvovia.matematikes;

public class Matematikes {
	
	public static final int getNumOfDigits(Number n) {
		int dev = 0;
		if (n instanceof Integer) {
			dev = getNumOfDigits(n.intValue());
		} else {
			// Non-Integer values count the characters of their text, so -12L gives 3 and 1.5 gives
			// 3.
			dev = String.valueOf(n).length();
		}
		return dev;
	}

	public static final int getNumOfDigits(int n) {
		n = Math.abs(n);
		int dev = 0;
		// Nested thresholds: 4567 is below 100000, not below 1000, below 10000, giving 4.
		if (n < 100000) {
			if (n < 100) {
				dev = (n < 10) ? 1 : 2;
			} else {
				if (n < 1000) {
					dev = 3;
				} else {
					dev = (n < 10000) ? 4 : 5;
				}
			}
		} else {
			if (n < 10000000) {
				dev = (n < 1000000) ? 6 : 7;
			} else {
				if (n < 100000000) {
					return 8;
				}
				dev = (n < 1000000000) ? 9 : 10;
			}
		}
		return dev;
	}

}
