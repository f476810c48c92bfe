// Stand-in for the game's NBT tag; toString gives its SNBT.
package net.minecraft;

public interface class_2520 {
}
