// Stand-in of Minecraft 1.16's PacketPlayOutWorldBorder for the console server: the border's values when the packet was made.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutWorldBorder {
    public enum EnumWorldBorderAction { SET_SIZE, LERP_SIZE, SET_CENTER, INITIALIZE, SET_WARNING_TIME, SET_WARNING_BLOCKS }

    final EnumWorldBorderAction akcja;
    final double x, z, rozmiar;

    public PacketPlayOutWorldBorder(WorldBorder border, EnumWorldBorderAction action) {
        akcja = action;
        x = border.getCenterX();
        z = border.getCenterZ();
        rozmiar = border.getSize();
    }
}
