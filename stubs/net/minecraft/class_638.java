// Stand-in for Minecraft 1.21.1 ClientWorld (intermediary class_638): the client's view of the integrated server's
// world, over the same blocks, block entities, entities and time, as in single player.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 serverWorld) {
        super(true, serverWorld);
    }

    public Iterable<class_1297> method_18112() { return entities(); }
}
