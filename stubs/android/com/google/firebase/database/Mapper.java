// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): Java objects to tree nodes and back, by bean properties as the real client maps them.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {

    private Mapper() {
    }

    /* ---------- to the tree ---------- */

    /** A node: TreeMap, String, Long, Double, Boolean, or null (nothing / empty). */
    @SuppressWarnings("unchecked")
    static Object toTree(Object value, long now) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        // Characters become strings here; Firebase throws DatabaseException for Character values.
        if (value instanceof Character) return value.toString();
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return now;
            Map<String, Object> node = new TreeMap<>(Tree.KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object child = toTree(e.getValue(), now);
                // Any key is turned into a string here; Firebase throws DatabaseException for maps
                // with non-string keys.
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        // Arrays are stored like lists here; Firebase refuses to serialize arrays and throws
        // DatabaseException asking for Lists instead.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) items.addAll((Collection<Object>) value);
            else for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            Map<String, Object> node = new TreeMap<>(Tree.KEY_ORDER);
            for (int i = 0; i < items.size(); i++) {
                Object child = toTree(items.get(i), now);
                if (child != null) node.put(String.valueOf(i), child);
            }
            return node.isEmpty() ? null : node;
        }
        Map<String, Object> node = new TreeMap<>(Tree.KEY_ORDER);
        for (Map.Entry<String, Object> e : properties(value).entrySet()) {
            Object child = toTree(e.getValue(), now);
            if (child != null) node.put(e.getKey(), child);
        }
        return node.isEmpty() ? null : node;
    }

    /** getX()/isX() getters and public fields not marked @Exclude, by property name. */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                    || m.isAnnotationPresent(Exclude.class)) continue;
            boolean getter = name.startsWith("get") && name.length() > 3;
            boolean is = name.startsWith("is") && name.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class);
            if (!getter && !is) continue;
            try {
                values.put(propertyName(name), m.invoke(bean));
            } catch (Exception e) {
                throw new DatabaseException("Could not read " + name + " of " + bean.getClass().getName(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Exclude.class) || values.containsKey(f.getName())) continue;
            try {
                values.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException ignored) {
            }
        }
        return values;
    }

    /** getSender_id -> sender_id, isShowDate -> showDate, getURL -> url. */
    static String propertyName(String methodName) {
        String rest = methodName.startsWith("is") ? methodName.substring(2) : methodName.substring(3);
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /* ---------- out of the tree ---------- */

    /** The node as plain Java values; maps keyed 0..n become lists. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        // Only keys exactly 0..n-1 make a list here; Firebase also makes one when all keys are
        // integers and the largest is under twice the count, so {0: a, 2: b} becomes [a, null, b]
        // there but stays a map here.
        boolean list = !map.isEmpty();
        int i = 0;
        for (String key : map.keySet()) {
            if (!String.valueOf(i++).equals(key)) {
                list = false;
                break;
            }
        }
        if (list) {
            List<Object> items = new ArrayList<>();
            for (Object child : map.values()) items.add(toPlain(child));
            return items;
        }
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) plain.put(e.getKey(), toPlain(e.getValue()));
        return plain;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object node, Class<T> type) {
        return (T) convert(node, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object node, Type type) {
        if (node == null) {
            return type == int.class || type == long.class || type == short.class || type == byte.class ? (Object) 0
                    : type == double.class ? (Object) 0d : type == float.class ? (Object) 0f
                    : type == boolean.class ? (Object) false : null;
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type : (Class<?>) ((ParameterizedType) type).getRawType();
        if (raw == Object.class) return toPlain(node);
        // Any node becomes a string here, e.g. 5 gives "5"; Firebase throws DatabaseException when
        // a number, boolean or map is read as a String.
        if (raw == String.class) return String.valueOf(node);
        // Values outside int range wrap here, e.g. 3000000000 gives -1294967296; Firebase throws
        // DatabaseException for them.
        if (raw == int.class || raw == Integer.class) return number(node).intValue();
        if (raw == long.class || raw == Long.class) return number(node).longValue();
        if (raw == double.class || raw == Double.class) return number(node).doubleValue();
        if (raw == float.class || raw == Float.class) return number(node).floatValue();
        if (raw == short.class || raw == Short.class) return number(node).shortValue();
        if (raw == byte.class || raw == Byte.class) return number(node).byteValue();
        // A string is parsed here, so "yes" gives false; Firebase throws DatabaseException when a
        // non-boolean is read as a boolean.
        if (raw == boolean.class || raw == Boolean.class) return node instanceof Boolean ? node : Boolean.parseBoolean(String.valueOf(node));
        if (raw.isEnum()) return Enum.valueOf((Class<Enum>) raw, String.valueOf(node));
        if (!(node instanceof Map)) {
            throw new DatabaseException("Can't convert " + node.getClass().getSimpleName() + " to " + raw.getName());
        }
        Map<String, Object> map = (Map<String, Object>) node;
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> out = raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) ? new HashMap<>() : (Map<String, Object>) instantiate(raw);
            for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), convert(e.getValue(), args.length == 2 ? args[1] : Object.class));
            return out;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Collection<Object> out = raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) ? new ArrayList<>() : (Collection<Object>) instantiate(raw);
            for (Object child : map.values()) out.add(convert(child, args.length == 1 ? args[0] : Object.class));
            return out;
        }
        return toBean(map, raw);
    }

    private static Number number(Object node) {
        if (node instanceof Number) return (Number) node;
        if ("".equals(node)) return 0;
        try {
            // Strings are parsed here, e.g. "12" gives 12; Firebase throws DatabaseException when
            // a String is read as a number.
            return Double.parseDouble(String.valueOf(node));
        } catch (NumberFormatException e) {
            throw new DatabaseException("Can't convert " + node + " to a number");
        }
    }

    private static Object instantiate(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        }
    }

    /** Each stored key goes to its setter, else to the field of that name; unknown keys are skipped. */
    private static Object toBean(Map<String, Object> map, Class<?> type) {
        Object bean = instantiate(type);
        Map<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)) {
                setters.put(propertyName(m.getName()), m);
            }
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            try {
                Method setter = setters.get(e.getKey());
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = field(type, e.getKey());
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                }
            } catch (DatabaseException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new DatabaseException("Could not set " + e.getKey() + " of " + type.getName(), ex);
            }
        }
        return bean;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)) return f;
            }
        }
        return null;
    }
}
