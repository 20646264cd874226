// Stand-in for Minecraft 1.21.1 SimpleParticleType (intermediary class_2400): only what Gun Legion calls.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }
}
