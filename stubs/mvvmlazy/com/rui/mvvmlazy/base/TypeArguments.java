// Stand-in for mvvmlazy's reflection helper (not served by any registry here): finds the class a subclass gives for a base class's type parameter.
package com.rui.mvvmlazy.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public final class TypeArguments {
    private TypeArguments() {
    }

    /**
     * The class bound to type parameter {@code index} of {@code base} by the concrete class {@code type},
     * following type variables through intermediate generic classes (e.g. HEQBaseFragment<VM, V>).
     */
    public static Class<?> of(Class<?> type, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = type;
        while (current != null && current != base) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] params = superClass.getTypeParameters();
                for (int i = 0; i < params.length && i < args.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(params[i], arg);
                }
            }
            current = superClass;
        }
        if (current == null) {
            throw new IllegalArgumentException(type + " does not extend " + base);
        }
        Type arg = bound.get(base.getTypeParameters()[index]);
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        if (arg instanceof Class) {
            return (Class<?>) arg;
        }
        throw new IllegalArgumentException(type + " leaves type parameter " + index + " of " + base.getSimpleName() + " open");
    }
}
