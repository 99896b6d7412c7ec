/*
 * Checks TimeUtils formatting against the current epoch second: past times render as an elapsed
 * amount with an "avval" suffix, future times as a full local date.
 */
package uz.arabic.arabtiliniorganaman.utils;

import org.junit.Test;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimeUtilsTest {

    @Test
    public void pastTimesReadAsAgoAndFutureOnesAsTheFullDate() {
        long now = TimeUtils.getCurrentTime();
        String seconds = TimeUtils.getTimeDate(now - 30);
        // Accepts 30 or 31 because the clock can tick over between the two calls.
        assertTrue(seconds, seconds.matches("3[01]s avval"));
        // 150 seconds is 2.5 minutes shown as 2m, so minutes are truncated.
        assertEquals("2m avval", TimeUtils.getTimeDate(now - 150));

        long later = now + 3600;
        // The expected text uses the system time zone, with the separator argument placed between
        // date and time.
        String expected = Instant.ofEpochSecond(later).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy' | 'HH:mm"));
        assertEquals(expected, TimeUtils.getTimeDate(later, " | "));
    }
}
