// Stand-in for Minecraft 1.21.1 SoundEvents (intermediary class_3417): the vanilla sounds Gun Legion plays.
// Their readable ids are not in the mappings, so each is named after its field.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14559 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14559"));
    public static final class_6880.class_6883<class_3414> field_14622 = reference("field_14622");
    public static final class_6880<class_3414> field_14626 = reference("field_14626");
    public static final class_3414 field_14701 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14701"));
    public static final class_3414 field_14703 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14703"));
    public static final class_3414 field_14762 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14762"));
    public static final class_6880<class_3414> field_14765 = reference("field_14765");
    public static final class_3414 field_14770 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14770"));
    public static final class_3414 field_14833 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14833"));
    public static final class_6880<class_3414> field_14896 = reference("field_14896");
    public static final class_3414 field_14962 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14962"));
    public static final class_3414 field_15013 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15013"));
    public static final class_6880.class_6883<class_3414> field_15015 = reference("field_15015");
    public static final class_3414 field_15045 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15045"));
    public static final class_3414 field_15055 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15055"));
    public static final class_3414 field_15075 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15075"));
    public static final class_3414 field_15102 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15102"));
    public static final class_3414 field_15134 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15134"));
    public static final class_6880.class_6883<class_3414> field_15152 = reference("field_15152");
    public static final class_6880.class_6883<class_3414> field_15204 = reference("field_15204");
    public static final class_3414 field_15233 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15233"));
    public static final class_6880<class_3414> field_21866 = reference("field_21866");
    public static final class_3414 field_21921 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_21921"));

    /**
     * Minecraft registers its sound events and hands back the registry's own reference; this stub
     * builds a free-standing reference here and registers nothing.
     */
    private static class_6880.class_6883<class_3414> reference(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return new class_6880.class_6883<>(id, class_3414.method_47908(id));
    }
}
