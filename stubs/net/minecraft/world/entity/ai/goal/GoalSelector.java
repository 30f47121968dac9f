// Stand-in for Minecraft's GoalSelector: goals by priority; a tick starts each goal that can start.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    public final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { goals.add(Map.entry(priority, goal)); }

    public void tick() {
        goals.stream().sorted(Map.Entry.comparingByKey()).map(Map.Entry::getValue).filter(Goal::canUse).forEach(Goal::start);
    }
}
