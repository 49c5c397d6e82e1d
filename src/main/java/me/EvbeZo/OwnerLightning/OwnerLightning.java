/*
 * Runs a configurable set of effects at the location of a player who holds ol.trigger, either when
 * that player joins or when they type "/ol test": an explosion, creative mode, a lightning strike,
 * a thunder sound and a broadcast join message. The /ol command, gated by OL.configedit, saves
 * each on/off setting into the plugin config as the string "True" or "False", and can also list,
 * reload or test the settings. The join handler and the test branch read the same config keys on
 * every call, so a saved change applies to the next join without a reload.
 */
package me.EvbeZo.OwnerLightning;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class OwnerLightning extends JavaPlugin implements Listener {


	
	public static Material[] banList = { Material.TNT};
	
	
	
	public void onEnable(){
		PluginManager pm = Bukkit.getPluginManager();
		// The class is both the plugin and the listener, so registering itself is what makes
		// onPlayerJoin receive join events.
		pm.registerEvents(this, this);

		// The first getConfig() call loads the config file into memory; the returned object is not
		// kept here.
		getConfig();
	}
	

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only the typed label is checked, so the command runs when entered as "ol" in any letter
		// case.
		if(label.equalsIgnoreCase("OL")){
			// Without the permission nothing is sent, and the method still returns true.
			if (sender.hasPermission("OL.configedit")){
				if (args.length == 0){
					sender.sendMessage("/ol Lightning [True/False]");
					sender.sendMessage("/ol Tnt [True/False]");
					sender.sendMessage("/ol TntDamage [True/False]");
					sender.sendMessage("/ol Thunder [True/False]");
					sender.sendMessage("/ol AutoGM [True/False]");
					sender.sendMessage("/ol JoinMsg [msg] (use %player% to define player name)");
					sender.sendMessage("/ol reloadConfig");
					sender.sendMessage("/ol test");
					sender.sendMessage("/ol ShowConfig");
					sender.sendMessage("OwnerLightnig Is Develoed By ExampleDev!");
				}else if (args.length >1){
					String subCommand = args[0];
					String Setting = args[1];
					if (subCommand.equalsIgnoreCase("Lightning")){
						if (Setting.equalsIgnoreCase("true")){
							// Values are stored as strings, and readers match only "True" or
							// "true", so a bare YAML boolean written by hand does not enable an
							// effect.
							getConfig().set("Lightning", "True");
				    		saveConfig();
				    		sender.sendMessage("Lightning Set To True");
						}else if (Setting.equalsIgnoreCase("false")){
							getConfig().set("Lightning", "False");
							saveConfig();
							sender.sendMessage("Lightning Set To False");
						}else{
							sender.sendMessage("/ol Lightning [True/False]");
						}				
					}else if (subCommand.equalsIgnoreCase("AutoGM")){
						if (Setting.equalsIgnoreCase("true")){
							getConfig().set("AutoGM", "True");
				    		saveConfig();
				    		sender.sendMessage("AutoGM Set To True");
						}else if (Setting.equalsIgnoreCase("false")){
							getConfig().set("AutoGM", "False");
							saveConfig();
							sender.sendMessage("AutoGM Set To False");
						}else{
							sender.sendMessage("/ol AutoGM [True/False]");
						}				
					}else if (subCommand.equalsIgnoreCase("Tnt")){
						if (Setting.equalsIgnoreCase("true")){
							getConfig().set("Tnt", "True");
				    		saveConfig();
				    		sender.sendMessage("Tnt Set To True");
						}else if (Setting.equalsIgnoreCase("false")){
							getConfig().set("Tnt", "False");
							saveConfig();
							sender.sendMessage("Tnt Set To False");
						}else{
							sender.sendMessage("/ol Tnt [True/False]");
						}				
					}else if (subCommand.equalsIgnoreCase("TntDamage")){
						if (Setting.equalsIgnoreCase("true")){
							getConfig().set("TntDamage", "True");
				    		saveConfig();
				    		sender.sendMessage("Tnt Damage Set To True");
						}else if (Setting.equalsIgnoreCase("false")){
							getConfig().set("TntDamage", "False");
							saveConfig();
							sender.sendMessage("Tnt Damage Set To False");
						}else{
							sender.sendMessage("/ol TntDamage [True/False]");
						}				
					}else if (subCommand.equalsIgnoreCase("Thunder")){
						if (Setting.equalsIgnoreCase("true")){
							getConfig().set("Thunder", "True");
				    		saveConfig();
				    		sender.sendMessage("Thunder Set To True");
						}else if (Setting.equalsIgnoreCase("false")){
							getConfig().set("Thunder", "False");
							saveConfig();
							sender.sendMessage("Thunder Set To False");
						}else{
							sender.sendMessage("/ol Thunder [True/False]");
						}				
					}else if (subCommand.equalsIgnoreCase("JoinMsg")){
						String msg = "";
						// Every word after the subcommand is joined with a trailing space, so "/ol
						// JoinMsg Hi %player%" stores "Hi %player% ".
						for(int i=1; i<args.length; i++){
							msg = msg + args[i] + " ";
						}
						getConfig().set("JoinMsg", msg);
			    		saveConfig();
			    		sender.sendMessage("Message Set To " + msg);
					}else if (subCommand.equalsIgnoreCase("ShowConfig")){
						// get(...).toString() throws a NullPointerException if the key is absent
						// from the config.
						String Tnt = getConfig().get("Tnt").toString();
						String TntDamage = getConfig().get("TntDamage").toString();
						String Lightning = getConfig().get("Lightning").toString();
						String Thunder = getConfig().get("Thunder").toString();
						String Msg = getConfig().get("JoinMsg").toString();
						String AutoGM = getConfig().get("AutoGM").toString();
						sender.sendMessage("Tnt Is Set To " + Tnt);
						sender.sendMessage("Tnt Damage Is Set To " + TntDamage);
						sender.sendMessage("Lightning Is Set To " + Lightning);
						sender.sendMessage("Thunder Is Set To " + Thunder);
						sender.sendMessage("Join Msg Is Set To " + Msg);
						sender.sendMessage("AutoGM Is Set To " + AutoGM);
					}else{
						sender.sendMessage("That is Not A Valid Sub-Command!");
					}
				}else if (args.length == 1){
					String subCommand = args[0];
					if (subCommand.equalsIgnoreCase("reloadConfig")){
						// Reloading replaces the in-memory values with the file contents, and
						// saving then writes them straight back.
						this.reloadConfig();
			    		this.saveConfig();
			    		sender.sendMessage("Config Reloaded");
					}else if (subCommand.equalsIgnoreCase("test")){
						// Console senders get null and nothing happens, and players also need
						// ol.trigger on top of OL.configedit.
						Player player = sender instanceof Player ? (Player)sender : null;
						if (player != null && player.hasPermission("ol.trigger")){
							World pw = player.getWorld();
							Location pl = player.getLocation();
							if ("True".equals(getConfig().get("Tnt")) || "true".equals(getConfig().get("Tnt"))){
								if ("True".equals(getConfig().get("TntDamage")) || "true".equals(getConfig().get("TntDamage"))){
									// With both Tnt and TntDamage on, a power 5 explosion fires
									// and is then followed by the power 0 one; with only Tnt on,
									// just the power 0 explosion runs.
									pw.createExplosion(pl, 5.0F);
		    					}
								pw.createExplosion(pl, 0);
							}
							if ("True".equals(getConfig().get("AutoGM")) || "true".equals(getConfig().get("AutoGM")))
								player.setGameMode(GameMode.CREATIVE);
							if ("True".equals(getConfig().get("Lightning")) || "true".equals(getConfig().get("Lightning")))
								pw.strikeLightning(pl);
		    				if ("True".equals(getConfig().get("Thunder")) || "true".equals(getConfig().get("Thunder")))
		    					pw.playSound(pl, Sound.AMBIENCE_THUNDER, 10.0F, 10.0F);
		    				String MSG = getConfig().get("JoinMsg").toString();
		    				// Every %player% in the stored message is replaced with the display
		    				// name before broadcasting to all players.
		    				String MsgEdit  = MSG.replace("%player%", player.getDisplayName());
		    				Bukkit.broadcastMessage(MsgEdit);			
						}
					}else if (subCommand.equalsIgnoreCase("ShowConfig")){
						String Tnt = getConfig().get("Tnt").toString();
						String TntDamage = getConfig().get("TntDamage").toString();
						String Lightning = getConfig().get("Lightning").toString();
						String Thunder = getConfig().get("Thunder").toString();
						String Msg = getConfig().get("JoinMsg").toString();
						String AutoGM = getConfig().get("AutoGM").toString();
						sender.sendMessage("Tnt Is Set To " + Tnt);
						sender.sendMessage("Tnt Damage Is Set To " + TntDamage);
						sender.sendMessage("Lightning Is Set To " + Lightning);
						sender.sendMessage("Thunder Is Set To " + Thunder);
						sender.sendMessage("Join Msg Is Set To " + Msg);
						sender.sendMessage("AutoGM Is Set To " + AutoGM);
					}else{
						sender.sendMessage("That is Not A Valid Sub-Command!");
					}
				}
			}
		}  
		// Returning true in every path stops the server from printing the command's usage text.
		return true; 
	}//end onCommand()
	
	/**
	 * Performs the same sequence as the test branch, so a change to one needs the matching change
	 * in the other.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// Players without ol.trigger join with no effects and no broadcast.
		if (player.hasPermission("ol.trigger")){
			World pw = player.getWorld();
			Location pl = player.getLocation();
			if ("True".equals(getConfig().get("Tnt")) || "true".equals(getConfig().get("Tnt"))){
				if ("True".equals(getConfig().get("TntDamage")) || "true".equals(getConfig().get("TntDamage"))){
					pw.createExplosion(pl, 5.0F);
    			}
				pw.createExplosion(pl, 0);
			}
			if ("True".equals(getConfig().get("AutoGM")) || "true".equals(getConfig().get("AutoGM")))
				player.setGameMode(GameMode.CREATIVE);
			if ("True".equals(getConfig().get("Lightning")) || "true".equals(getConfig().get("Lightning")))
				pw.strikeLightning(pl);
			if ("True".equals(getConfig().get("Thunder")) || "true".equals(getConfig().get("Thunder")))
				pw.playSound(pl, Sound.AMBIENCE_THUNDER, 10.0F, 10.0F);
			// If JoinMsg is missing from the config, toString() throws and the broadcast is
			// skipped, although the earlier effects have already run.
			String MSG = getConfig().get("JoinMsg").toString();
			String MsgEdit  = MSG.replace("%player%", player.getDisplayName());
			Bukkit.broadcastMessage(MsgEdit);
		}
	}
	
	
	
}//end class
