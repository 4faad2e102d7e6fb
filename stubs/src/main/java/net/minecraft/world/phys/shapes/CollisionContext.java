// Stand-in for the game's collision context (not the game's code): who is asking; the stand-in has no entities.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
