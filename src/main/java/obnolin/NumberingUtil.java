package obnolin;

/**
 * Numbering of the report: section numbers as Roman numerals and item numbers as letters.
 */
public class NumberingUtil
{
    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /** 1 is "I", 4 is "IV", 14 is "XIV". */
    public static String toRoman(int number)
    {
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            while (number >= ROMAN_VALUES[i]) {
                roman.append(ROMAN_SYMBOLS[i]);
                number -= ROMAN_VALUES[i];
            }
        }
        return roman.toString();
    }

    /** 1 is "A", 26 is "Z", 27 is "AA", as columns are lettered. */
    public static String toLetter(int number)
    {
        String letters = "";
        while (number > 0) {
            number--;
            letters = (char) ('A' + number % 26) + letters;
            number /= 26;
        }
        return letters;
    }
}
