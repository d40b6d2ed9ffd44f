// Stand-in of WorldEdit for the console server: runs operations to the end.
package com.sk89q.worldedit.function.operation;

public class Operations {
    public static void complete(Operation op) {
        while (op != null) op = op.resume();
    }
}
