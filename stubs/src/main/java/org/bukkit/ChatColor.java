// Stand-in for the Bukkit API's org.bukkit.ChatColor: colour codes in chat text.
package org.bukkit;

public final class ChatColor {

    private static final char COLOR_CHAR = '\u00A7';

    private static final String CODES = "0123456789abcdefklmnor";

    private ChatColor() {
    }

    // Turns altColorChar followed by a colour or format code into the section sign code

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {

        char[] chars = textToTranslate.toCharArray();

        for (int i = 0; i < chars.length - 1; i++) {

            char code = Character.toLowerCase(chars[i + 1]);

            if (chars[i] == altColorChar && CODES.indexOf(code) >= 0) {

                chars[i] = COLOR_CHAR;
                chars[i + 1] = code;

            }

        }

        return new String(chars);

    }

    // Removes every section sign code

    public static String stripColor(String input) {

        if (input == null) return null;

        return input.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");

    }

}
