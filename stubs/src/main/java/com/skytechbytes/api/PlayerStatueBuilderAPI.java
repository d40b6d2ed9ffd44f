// Stand-in of PlayerStatueBuilderX for the console server: builds a plain block statue (legs, body, 8x8x8 head; 32 high).
package com.skytechbytes.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class PlayerStatueBuilderAPI {

    /**
     * Blocks go from y+1 to y+32 (legs 12, body 12, head 8). Seen from the statue, which faces direction,
     * it spans 8 blocks to the left of the location's column (right edge on it); the head reaches 5 blocks
     * behind and 2 in front, legs and body are 4 deep (3 behind .. 0). Legs, body and head take the 1st,
     * 2nd and 3rd usable material (cycling); a name is tried as is, then with WHITE_, OAK_, PLAYER_ in front.
     */
    public static void createStatue(String playerName, Location location, String direction, String model, String[] materials) {
        int fx, fz;
        switch (direction.toLowerCase(Locale.ROOT)) {
            case "east" -> { fx = 1; fz = 0; }
            case "west" -> { fx = -1; fz = 0; }
            case "south" -> { fx = 0; fz = 1; }
            case "north" -> { fx = 0; fz = -1; }
            default -> throw new IllegalArgumentException("Unknown direction: " + direction);
        }
        int rx = -fz, rz = fx; // to the statue's right
        List<Material> m = new ArrayList<>();
        for (String n : materials) {
            for (String pre : new String[]{"", "WHITE_", "OAK_", "PLAYER_"}) {
                Material mat = Material.matchMaterial((pre + n).toUpperCase(Locale.ROOT));
                if (mat != null && mat.isBlock() && !mat.isAir()) { m.add(mat); break; }
            }
        }
        if (m.isEmpty()) throw new IllegalArgumentException("No usable statue material");
        World w = location.getWorld();
        int x0 = location.getBlockX(), y0 = location.getBlockY(), z0 = location.getBlockZ();
        for (int dy = 1; dy <= 32; dy++) {
            int czesc = (dy - 1) / 12; // 0 legs, 1 body, 2 head
            Material mat = m.get(czesc % m.size());
            int fOd = czesc == 2 ? -5 : -3, fDo = czesc == 2 ? 2 : 0;
            for (int f = fOd; f <= fDo; f++)
                for (int r = -7; r <= 0; r++)
                    w.getBlockAt(x0 + f * fx + r * rx, y0 + dy, z0 + f * fz + r * rz).setType(mat);
        }
    }
}
