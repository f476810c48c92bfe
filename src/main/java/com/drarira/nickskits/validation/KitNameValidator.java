/*
 * Accepts a kit name only when it is non-null and made entirely of 1 to 32 ASCII letters, digits
 * or underscores.
 */
package com.drarira.nickskits.validation;

import java.util.regex.Pattern;

public final class KitNameValidator {

	private static final Pattern VALID_KIT_NAME = Pattern.compile("[a-zA-Z0-9_]{1,32}");

	private KitNameValidator() {
	}

	public static boolean isValid(String name) {
		if (name == null) {
			return false;
		}
		return VALID_KIT_NAME.matcher(name).matches();
	}
}
