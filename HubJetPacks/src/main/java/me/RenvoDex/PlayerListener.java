/*
 * Turns a blaze rod into a jetpack. The listener registers itself when built, and it runs on every
 * player interaction. A blaze-rod holder without hubJP.use has the event cancelled. A permitted
 * holder who right-clicks air or a block is pushed upward, told to fly and hears a piston sound.
 */
package me.RenvoDex;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener{
	
	public PlayerListener(HubJetPacks plugin)
	{
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

        @EventHandler
	public void onPlayerUse(PlayerInteractEvent e)
	{
		Player player = e.getPlayer();
		if (player.getItemInHand().getType() != Material.BLAZE_ROD)
		{
			e.useItemInHand();
		}
		// Without hubJP.use, a click holding a blaze rod is cancelled; other clicks go on.
		if (!player.hasPermission("hubJP.use") && player.getItemInHand().getType() == Material.BLAZE_ROD)
		{
			e.setCancelled(true);
		} else {
			if (player.getItemInHand().getType() == Material.BLAZE_ROD && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK))
			{
				if (!player.hasPermission("hubJP.use")) {
					player.sendMessage(ChatColor.RED + "You do not have permission.");
				}
				// Adds 3 to the vertical component of the current velocity, so horizontal motion
				// is kept.
				player.setVelocity(player.getVelocity().add(new Vector(0, 3, 0)));
				player.sendMessage(ChatColor.GREEN + "Fly!");
				player.playSound(player.getLocation(), Sound.PISTON_EXTEND, 100, 1);
			}	
		}
	}
}
