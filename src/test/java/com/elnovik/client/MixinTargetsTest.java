/*
 * Reads the mixin config and each listed client mixin's class bytes with ASM, then finds its
 * target class through the @Mixin annotation. Each @Inject handler's method names must exist in
 * the target with a matching parameter list, and each @Shadow method or field must exist with the
 * same name and descriptor. Mixin and target classes are both read as class-file resources through
 * the test class loader, so the checks use the names as compiled on the test classpath.
 */
package com.elnovik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * The mixin config lists the 5 client mixins, and each method they inject into and each member they
 * shadow exists in the target class with the name and descriptor they use (the annotations are class-file only,
 * so they are read as the Mixin runtime reads them).
 */
class MixinTargetsTest {

    /**
     * Reads the full class file (flags 0); a missing resource makes ClassReader fail rather than
     * yield an empty node.
     */
    private static ClassNode read(String internalName) throws IOException {
        ClassNode node = new ClassNode();
        try (var in = MixinTargetsTest.class.getClassLoader().getResourceAsStream(internalName + ".class")) {
            new ClassReader(in).accept(node, 0);
        }
        return node;
    }

    /**
     * Annotations are matched by descriptor; a null list, meaning none of that retention, gives
     * null.
     */
    private static AnnotationNode annotation(List<AnnotationNode> annotations, Class<?> type) {
        if (annotations != null) for (AnnotationNode a : annotations) if (a.desc.equals(Type.getDescriptor(type))) return a;
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        // ASM stores annotation values as alternating name and value entries, hence the step of 2.
        for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyInjectionAndShadowFindsItsTarget() throws Exception {
        JsonObject config;
        try (var in = getClass().getClassLoader().getResourceAsStream("gun_legion.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> names = new ArrayList<>();
        for (JsonElement e : config.getAsJsonArray("client")) names.add(e.getAsString());
        // The count is exact, so adding or dropping a client mixin fails here.
        assertEquals(5, names.size());
        for (String name : names) {
            // The config's package plus the mixin name, with dots turned to slashes, gives the
            // resource path.
            ClassNode mixin = read((config.get("package").getAsString() + "." + name).replace('.', '/'));
            // @Mixin is a class-file-only annotation, so it is read from the invisible list; only
            // the first target in its value is checked.
            Type targetType = ((List<Type>) value(annotation(mixin.invisibleAnnotations, org.spongepowered.asm.mixin.Mixin.class), "value")).get(0);
            ClassNode target = read(targetType.getInternalName());
            for (MethodNode handler : mixin.methods) {
                // @Inject is searched in both retention lists.
                AnnotationNode inject = annotation(handler.visibleAnnotations, org.spongepowered.asm.mixin.injection.Inject.class);
                if (inject == null) inject = annotation(handler.invisibleAnnotations, org.spongepowered.asm.mixin.injection.Inject.class);
                if (inject != null) {
                    // the handler takes the target's parameters, then its callback info
                    Type[] args = Type.getArgumentTypes(handler.desc);
                    // The last argument, the callback info, is dropped: a handler (La;Lb;Lci;)V
                    // yields the prefix "(La;Lb;)", so the target's return type is not compared.
                    String params = Type.getMethodDescriptor(Type.VOID_TYPE, java.util.Arrays.copyOf(args, args.length - 1));
                    String paramPrefix = params.substring(0, params.indexOf(')') + 1);
                    // Each name in the annotation's method list must match a target method with
                    // that parameter list.
                    for (String method : (List<String>) value(inject, "method")) {
                        assertTrue(target.methods.stream().anyMatch(m -> m.name.equals(method) && m.desc.startsWith(paramPrefix)),
                                name + " injects into " + target.name + "." + method + paramPrefix);
                    }
                }
                if (annotation(handler.invisibleAnnotations, org.spongepowered.asm.mixin.Shadow.class) != null) {
                    // Shadowed methods must match the target's name and full descriptor exactly.
                    assertTrue(target.methods.stream().anyMatch(m -> m.name.equals(handler.name) && m.desc.equals(handler.desc)),
                            name + " shadows " + handler.name + handler.desc);
                }
            }
            for (FieldNode shadow : mixin.fields) {
                if (annotation(shadow.invisibleAnnotations, org.spongepowered.asm.mixin.Shadow.class) != null) {
                    // Shadowed fields are compared the same way, by name and descriptor.
                    assertTrue(target.fields.stream().anyMatch(f -> f.name.equals(shadow.name) && f.desc.equals(shadow.desc)),
                            name + " shadows " + shadow.name);
                }
            }
        }
    }
}
