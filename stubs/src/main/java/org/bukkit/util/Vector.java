// Stands in for Bukkit's Vector.
package org.bukkit.util;

/**
 * Holds three mutable coordinates, but unlike Bukkit's Vector it does not override equals, so two
 * vectors with the same coordinates are unequal.
 */
public class Vector {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
