// Stand-in for Minecraft 1.21.1 ArmorMaterial (intermediary class_1741): only what Gun Legion calls.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public record class_1741(Map<class_1738.class_8051, Integer> comp_2298, int comp_2299, class_6880<class_3414> comp_2300,
                         Supplier<class_1856> comp_2301, List<?> comp_2302, float comp_2303, float comp_2304) {
}
