// Stands in for Bukkit's Material: the item kinds that a player holds.
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD
}
