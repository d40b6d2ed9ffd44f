// Stand-in of Citizens for the console server: base of NPC traits (made with a no-argument constructor).
package net.citizensnpcs.api.trait;

public abstract class Trait {
}
