// Stand-in for a Bukkit 1.8 server: loads one plug-in jar, reads console lines from standard
// input and prints each call that reaches the world, a player or the console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's server, this stub loads a single plug-in and never disables it.
 */
public class StandInServer implements PluginManager {
	private final PrintStream out;
	private final World world = (World) standIn(World.class, "world", null);
	private final CommandSender console = (CommandSender) standIn(CommandSender.class, "console", null);
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Method, Listener> joinHandlers = new LinkedHashMap<>();
	private JavaPlugin plugin;
	private Set<String> commands;

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	/** Usage: StandInServer PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.load(new File(args[0]));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			server.handle(line);
		}
	}

	/** Reads plugin.yml from the jar, creates the class named by main and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin.onEnable();
	}

	/** Runs a console line: "join NAME [PERMISSION...]", "NAME /CMD ARGS..." or "/CMD ARGS...". */
	public void handle(String line) {
		List<String> words = Arrays.asList(line.trim().split(" +"));
		try {
			if (words.get(0).equals("join")) {
				Player player = (Player) standIn(Player.class, words.get(1), words.subList(2, words.size()));
				players.put(words.get(1), player);
				for (Map.Entry<Method, Listener> handler : joinHandlers.entrySet()) {
					handler.getKey().invoke(handler.getValue(), new PlayerJoinEvent(player));
				}
			} else if (words.get(0).startsWith("/")) {
				dispatch(console, words);
			} else {
				dispatch(players.get(words.get(0)), words.subList(1, words.size()));
			}
		} catch (Exception e) {
			out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	private void dispatch(CommandSender sender, List<String> words) {
		String label = words.get(0).substring(1).toLowerCase();
		if (commands.contains(label)) {
			plugin.onCommand(sender, new Command() { }, label, words.subList(1, words.size()).toArray(new String[0]));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		// Only public methods taking exactly one PlayerJoinEvent are registered, and they run in
		// discovery order. Bukkit registers handlers for any event type and orders them by
		// priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)
					&& Arrays.equals(method.getParameterTypes(), new Class<?>[] {PlayerJoinEvent.class})) {
				joinHandlers.put(method, listener);
			}
		}
	}

	int broadcast(String message) {
		out.println("server.broadcastMessage(" + message + ")");
		return players.size() + 1;
	}

	/** A player, the console or the world: prints each other call as NAME.METHOD(ARGUMENTS). */
	private Object standIn(Class<?> type, String name, List<String> permissions) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			switch (method.getName()) {
				case "hasPermission":
					return permissions == null || permissions.stream().anyMatch(((String) args[0])::equalsIgnoreCase);
				case "getDisplayName":
					return name;
				case "getWorld":
					return world;
				case "getLocation":
					return new Location();
				default:
					out.println(name + "." + method.getName() + Arrays.stream(args).filter(arg -> !(arg instanceof Location))
							.map(String::valueOf).collect(Collectors.joining(", ", "(", ")")));
					// Calls not handled above only print. strikeLightning gives null here, where
					// Bukkit returns the struck entity, and createExplosion always gives true.
					return method.getReturnType() == boolean.class ? true : null;
			}
		});
	}
}
