/*
 * Checks that split breaks a line on runs of spaces and tabs and drops the empty field a leading
 * blank would produce.
 */
package fileio;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextDataReaderTest {
	@Test
	public void splitDropsEmptyFirstFieldOfLeadingSpace() {
		assertArrayEquals(new String[] {"1", "2.5", "-3"}, TextDataReader.split(" \t1  2.5\t-3"));
		assertArrayEquals(new String[] {"1", "2"}, TextDataReader.split("1 2"));
	}
}
