/*
 * Drives the mod end to end: each test starts a child JVM on a temporary world, types widget
 * numbers on its stdin and checks the printed screens and the saved lock file.
 */
package privovel.disablecheats;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the launcher in a new JVM, as the README does, and types the presses.
class DisableCheatsTest {
	/**
	 * One folder per test, shared by that test's launches, so a later launch reads what an earlier
	 * one saved.
	 */
	@TempDir
	Path world;

	private String start(String presses, String mode) throws Exception {
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"net.fabricmc.loader.Launcher", world.toString(), mode).redirectErrorStream(true).start();
		process.getOutputStream().write(presses.getBytes());
		// Closing stdin makes the client return after the last press instead of waiting for more.
		process.getOutputStream().close();
		return new String(process.getInputStream().readAllBytes());
	}

	@Test
	void modLoads() throws Exception {
		assertTrue(start("", "").matches("(?s).*INFO disable-cheats - Disable Cheats.*Lock.*"));
	}

	@Test
	void lockTakesItsWidthFromAllowCheatsButNotOnHardcore() throws Exception {
		// Allow Cheats shrinks from 150 to 130 to leave room for the 20-wide lock: 130 + 20 = 150.
		assertTrue(start("", "").contains("130, active\n2. Lock: unlocked, width 20, active\n3. Game Rules, width 150"));
		assertTrue(start("", "hardcore").contains("150, active\n2. Game"));
	}

	@Test
	void lockChangeMakesApplyChangesActive() throws Exception {
		assertTrue(start("2 2", "").matches("(?s).*Changes, width 150, inactive\n.*Changes, width 150, active\n.*Changes, width 150, inactive\n"));
	}

	@Test
	void applyChangesAsksBeforeSavingTheLock() throws Exception {
		assertTrue(start("2 4 2", "").matches("(?s).*lock.title\n.*question\n1. Yes.*2. No.*== World Options.*"));
		assertFalse(Files.exists(world.resolve("data")));
		assertTrue(start("2 4 1", "").endsWith("== screen closed\n"));
		assertEquals("{\"locked\":true}", Files.readString(world.resolve("data/cheats_lock.json")));
	}

	@Test
	void lockedWorldStaysLockedAfterRestart() throws Exception {
		start("2 4 1", "");
		// Splitting on the screen marker gives the startup output, then the screen before each
		// press; both presses hit inactive widgets, so nothing changes.
		String[] screens = start("1 2", "").split("== ");
		assertTrue(screens[1].contains("130, inactive\n2. Lock: locked, width 20, inactive"));
		assertEquals(screens[1], screens[3]);
	}
}
