/*
 * Checks that main and defaultMethod each log their name, the time and their argument, shown as an
 * array's contents or as null.
 */
package com.normetix.console.task;

import static com.normetix.console.TestSupport.captureLog;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultCronTaskTest {

	@Test
	public void bothEntriesLogTheTimeAndTheArguments() {
		String log = captureLog(() -> {
			DefaultCronTask.main(new String[] {"a", "b"});
			DefaultCronTask.defaultMethod(null);
		});
		// Matches "run at" plus yyyy-MM-dd HH:mm:ss and a colon.
		String time = "run at\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:";
		assertTrue(log.matches("(?s).*\\[DefaultCronTask\\.main\\] " + time + "\\[a, b\\].*"));
		assertTrue(log.matches("(?s).*\\[DefaultCronTask\\.defaultMethod\\] " + time + "null.*"));
	}
}
