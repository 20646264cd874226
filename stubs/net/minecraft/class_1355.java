// Stand-in for Minecraft 1.21.1 GoalSelector (intermediary class_1355): runs goals by priority and control.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private record Prioritized(int priority, class_1352 goal) {
    }

    private final List<Prioritized> goals = new ArrayList<>();
    private final List<Prioritized> running = new ArrayList<>();
    private final Map<class_1352.class_4134, Prioritized> holders = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Prioritized(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    /**
     * Stops goals that should not go on, starts each goal that can start when every control it needs is free
     * or held by a goal it outranks that may stop, then ticks the running goals.
     */
    public void method_6275() {
        for (Prioritized p : new ArrayList<>(running)) {
            if (!p.goal.method_6266()) stop(p);
        }
        for (Prioritized p : goals) {
            if (running.contains(p) || !canTake(p) || !p.goal.method_6264()) continue;
            for (class_1352.class_4134 control : p.goal.method_6271()) {
                Prioritized holder = holders.get(control);
                if (holder != null) stop(holder);
                holders.put(control, p);
            }
            running.add(p);
            p.goal.method_6269();
        }
        for (Prioritized p : new ArrayList<>(running)) p.goal.method_6268();
    }

    private boolean canTake(Prioritized p) {
        for (class_1352.class_4134 control : p.goal.method_6271()) {
            Prioritized holder = holders.get(control);
            if (holder != null && (holder.priority <= p.priority || !holder.goal.method_6267())) return false;
        }
        return true;
    }

    private void stop(Prioritized p) {
        if (!running.remove(p)) return;
        holders.values().removeIf(h -> h == p);
        p.goal.method_6270();
    }
}
