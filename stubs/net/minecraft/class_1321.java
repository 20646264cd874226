// Stand-in for Minecraft 1.21.1 TameableEntity (intermediary class_1321): an owner by UUID, and sitting.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 implements class_6025 {
    private UUID owner;
    private boolean tamed;
    private boolean sitting;
    private boolean inSittingPose;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public UUID method_6139() { return owner; }

    public void method_6174(UUID owner) { this.owner = owner; }

    public boolean method_6181() { return tamed; }

    /**
     * The second argument is ignored in this stub; in the game, true makes the entity update its
     * attributes for being tamed.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }

    public void method_6170(class_1657 player) {
        method_6173(true, true);
        method_6174(player.method_5667());
    }

    public boolean method_6171(class_1309 entity) { return entity != null && entity.method_5667().equals(owner); }

    public boolean method_24345() { return sitting; }

    public void method_24346(boolean sitting) { this.sitting = sitting; }

    public void method_6179(boolean inSittingPose) { this.inSittingPose = inSittingPose; }

    @Override
    public boolean method_18395(class_1309 target) { return !method_6171(target) && super.method_18395(target); }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (owner != null) nbt.method_25927("Owner", owner);
        nbt.method_10556("Sitting", sitting);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            owner = nbt.method_25926("Owner");
            tamed = true;
        }
        sitting = nbt.method_10577("Sitting");
        inSittingPose = sitting;
    }
}
