package com.lorvodex.utils.core;

/** Phone number helpers for the number fields. */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** How many digits the typed number holds (the spaces that group them and other marks left out). */
    public static int getPhoneLength(String number) {
        int digits = 0;
        for (int i = 0; number != null && i < number.length(); i++) {
            if (Character.isDigit(number.charAt(i))) {
                digits++;
            }
        }
        return digits;
    }
}
