/*
 * Picks the border implementation once from the server version string. worldBorder stays null
 * until zaladuj runs.
 */
package com.github.norritra.dmcheadwars.dodatki.worldborder;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.D_Pluginy;

public class D_WorldBorderUstaw {

    public static D_WorldBorder worldBorder;

    public static void zaladuj() {
        Main.plugin.getLogger().info("I am starting to configurate worldborder");

        if (D_Pluginy.wersja.startsWith("1.16")) {
            worldBorder = new D_WB_v1_16();
            return;
        }
        if (D_Pluginy.wersja.startsWith("1.17")) {
            worldBorder = new D_WB_v1_17();
            return;
        }
        // Any version not starting with "1.16" or "1.17" gets the API-based class. Those two
        // return early, so the closing log line is written only in this case.
        if (worldBorder == null) worldBorder = new D_WB_v1_18();


        Main.plugin.getLogger().info("Worldborder - " + worldBorder.getClass().getName());
    }

}
