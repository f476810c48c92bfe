/*
 * Accepts any non-null nickname of 1 to 32 UTF-16 chars, whatever the characters are.
 */
package com.drarira.nickskits.validation;

public final class NicknameValidator {

	private NicknameValidator() {
	}

	public static boolean isValid(String nickname) {
		if (nickname == null) {
			return false;
		}
		int len = nickname.length();
		return len >= 1 && len <= 32;
	}
}
