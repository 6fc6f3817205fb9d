// Stands in for Bukkit's Player: an online player, with the permissions it was granted.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player extends OfflinePlayer implements CommandSender {

	private final Collection<String> permissions;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, Collection<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}

	/**
	 * Only names granted at join count; Bukkit also applies a registered permission's default,
	 * such as granting it to ops.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().online.remove(getName().toLowerCase());
		Bukkit.getServer().print(getName() + " was kicked: " + message);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		Bukkit.getServer().print(getName() + "'s velocity: " + velocity);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print(getName() + " hears " + sound);
	}
}
