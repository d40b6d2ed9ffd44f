// Stand-in of WorldEdit for the console server: a unit of work run by Operations.complete.
package com.sk89q.worldedit.function.operation;

public interface Operation {
    /** Does (a part of) the work; returns the operation to run next, or null when done. */
    Operation resume();
}
