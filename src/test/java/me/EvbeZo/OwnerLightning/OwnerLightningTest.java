/*
 * Tests the plug-in end to end: each test loads the built classes into a fresh StandInServer,
 * sends it console lines through send and compares the text trace of world, player, console and
 * broadcast calls it prints. The saved config.yml is deleted before every test, so the plug-in
 * starts from its bundled defaults. A test that needs other settings writes the file with save and
 * then calls start, which builds a new server and enables the plug-in again over the written file.
 */
package me.EvbeZo.OwnerLightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;

public class OwnerLightningTest {
	/**
	 * The stub JavaPlugin keeps its settings in plugins/NAME/config.yml, relative to the working
	 * directory, so this path assumes plugin.yml names the plug-in OwnerLightning.
	 */
	private static final Path SAVED = Paths.get("plugins/OwnerLightning/config.yml");
	private static final String STRIKE = "world.strikeLightning()\nworld.playSound(AMBIENCE_THUNDER, 10.0, 10.0)\n";
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void startWithDefaults() throws Exception {
		// Tests share the working directory, so a file saved by one test would otherwise change
		// the defaults of the next.
		Files.deleteIfExists(SAVED);
		start();
	}

	private void start() throws Exception {
		server = new StandInServer(new PrintStream(printed, true));
		// A folder works as well as a jar here: File.toURI ends an existing directory with a
		// slash, which URLClassLoader reads as a directory of classes.
		server.load(new File("classes"));
	}

	private String send(String... lines) {
		// Without the reset, the result would also hold output from earlier calls and from
		// onEnable.
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return printed.toString();
	}

	private void save(String yaml) throws Exception {
		Files.createDirectories(SAVED.getParent());
		Files.write(SAVED, yaml.getBytes("UTF-8"));
	}

	private static String console(String message) {
		return "console.sendMessage(" + message + ")\n";
	}

	private static String broadcast(String message) {
		return "server.broadcastMessage(" + message + ")\n";
	}

	@Test
	public void loadReadsDefaultsThenSavedSettings() throws Exception {
		save("Lightning: 'False'\n");
		start();
		// With Lightning off, only the thunder sound and the welcome are left.
		assertEquals("world.playSound(AMBIENCE_THUNDER, 10.0, 10.0)\n" + broadcast("Welcome Steve!"),
				send("join Steve ol.trigger"));
	}

	@Test
	public void joinPlaysEffectsInOrderForOlTriggerOnly() throws Exception {
		save("Tnt: 'True'\nTntDamage: 'True'\nAutoGM: 'True'\n");
		start();
		assertEquals("world.createExplosion(5.0)\nworld.createExplosion(0.0)\nSteve.setGameMode(CREATIVE)\n" + STRIKE
				+ broadcast("Welcome Steve!"), send("join Steve ol.trigger"));
		// A player without ol.trigger gets no effects and no welcome, even with OL.configedit.
		assertEquals("", send("join Alex OL.configedit"));
		save("Tnt: 'True'\nLightning: 'False'\nThunder: 'False'\n");
		start();
		assertEquals("world.createExplosion(0.0)\n" + broadcast("Welcome Steve!"), send("join Steve ol.trigger"));
	}

	@Test
	public void joinBroadcastsDisplayNameAsItIs() {
		// The dollar sign and backslash would be altered by a regex-style replacement, so the
		// broadcast must show them unchanged.
		assertEquals(STRIKE + broadcast("Welcome d$1\\b!"), send("join d$1\\b ol.trigger"));
	}

	@Test
	public void olAloneShowsTenHelpLines() {
		// split drops trailing empty strings, so the count is the number of printed lines.
		assertEquals(10, send("/ol").split("\n").length);
	}

	@Test
	public void withoutConfigEditNoSubCommandRuns() {
		send("join Alex ol.trigger");
		// Alex holds ol.trigger but not OL.configedit, so even the bare /ol help prints nothing
		// for him.
		assertEquals("", send("Alex /ol", "Alex /ol Tnt true", "Alex /ol ShowConfig", "Alex /ol test"));
	}

	@Test
	public void switchesStoreTrueOrFalseAndSave() throws Exception {
		String[][] switches = {{"Lightning", "Lightning"}, {"Tnt", "Tnt"}, {"TntDamage", "Tnt Damage"},
			{"Thunder", "Thunder"}, {"AutoGM", "AutoGM"}};
		for (String[] name : switches) {
			for (String value : new String[] {"True", "False"}) {
				// For example, "/ol TntDamage TRUE" must answer "Tnt Damage Set To True" and save
				// TntDamage: 'True'. The value is stored as a quoted string, and the upper-case
				// input shows that case is ignored.
				assertEquals(console(name[1] + " Set To " + value), send("/ol " + name[0] + " " + value.toUpperCase()));
				assertTrue(new String(Files.readAllBytes(SAVED), "UTF-8").contains(name[0] + ": '" + value + "'\n"));
			}
			assertEquals(console("/ol " + name[0] + " [True/False]"), send("/ol " + name[0] + " yes"));
		}
	}

	@Test
	public void joinMsgStoresEachWordWithASpace() {
		// Each word is stored followed by one space, so the last word also gets a trailing space.
		assertEquals(console("Message Set To Hi %player% ! "), send("/ol JoinMsg Hi %player% !"));
		assertEquals(STRIKE + broadcast("Hi Steve ! "), send("join Steve ol.trigger"));
	}

	@Test
	public void showConfigListsTheSixSettings() {
		String settings = send("/ol ShowConfig");
		assertEquals(6, settings.split("\n").length);
		// The subcommand name ignores case, and extra words after it are ignored.
		assertEquals(settings, send("/ol showconfig with more words"));
	}

	@Test
	public void reloadConfigTakesAHandEdit() throws Exception {
		send("/ol Tnt false");
		save("Tnt: 'True'\n");
		// The hand-written True replaces the false saved by the first command.
		assertEquals(console("Config Reloaded"), send("/ol reloadConfig"));
		assertTrue(send("/ol ShowConfig").startsWith(console("Tnt Is Set To True")));
	}

	@Test
	public void testPlaysJoinEffectsOnSenderHoldingOlTrigger() {
		send("join $0 ol.trigger OL.configedit", "join Alex OL.configedit");
		assertEquals(STRIKE + broadcast("Welcome $0!"), send("$0 /ol test"));
		// Neither Alex, who lacks ol.trigger, nor the console produces any output.
		assertEquals("", send("Alex /ol test", "/ol test"));
	}

	@Test
	public void otherSubCommandsAreNotValid() {
		assertEquals(console("That is Not A Valid Sub-Command!"), send("/ol foo"));
		assertEquals(console("That is Not A Valid Sub-Command!"), send("/ol foo bar"));
	}
}
