/*
 * Checks Utils.toStringTime only by the numbers in its text, and Utils.getRandom on a filled list
 * and an empty one.
 */
package com.mw.airdrop.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The pieces of the time text are hidden strings, null here: only its numbers are checked. */
class UtilsTest {
    /**
     * Pulls each run of digits out of the text in order, so the words between them do not matter.
     */
    private static List<Integer> numbers(String text) {
        List<Integer> numbers = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            numbers.add(Integer.parseInt(matcher.group()));
        }
        return numbers;
    }

    @Test
    void timeTextGivesMinutesAndSecondsOfTicks() {
        // Ticks run at 20 per second: 1500 ticks is 75 s, shown as 1 and 15, and 100 ticks is 0
        // and 5. 61 · 1200 + 40 ticks, 61 minutes 2 seconds, shows only 1 and 2, so the text has
        // no hour part and minutes count modulo 60.
        assertEquals(Arrays.asList(1, 15), numbers(Utils.toStringTime(1500L)));
        assertEquals(Arrays.asList(0, 5), numbers(Utils.toStringTime(100L)));
        assertEquals(Arrays.asList(1, 2), numbers(Utils.toStringTime(61 * 1200L + 40L)));
    }

    @Test
    void negativeTimeGivesTheFixedText() {
        // Every negative time gives one fixed text, which differs from the text for zero.
        assertEquals(Utils.toStringTime(-1L), Utils.toStringTime(-5000L));
        assertNotEquals(Utils.toStringTime(0L), Utils.toStringTime(-1L));
    }

    @Test
    void randomPicksFromTheListAndRefusesAnEmptyOne() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
        assertTrue(list.contains(Utils.getRandom(list)));
        assertThrows(IllegalArgumentException.class, () -> Utils.getRandom(new ArrayList<String>()));
    }
}
