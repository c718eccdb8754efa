// Stand-in for B4A's B4XSerializator, written for this app: turns values (simple types, byte arrays,
// lists, maps and the app's record types) into a compact deflated binary form and back.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Only ConvertObjectToBytes and ConvertBytesToObject exist in this stub; the library's
 * B4XSerializator also has ConvertObjectToBytesAsync and ConvertBytesToObjectAsync, which raise
 * events when they finish.
 */
public class B4XSerializator {
    private static final int NULL = 0, STRING = 1, BOOLEAN = 2, INT = 3, LONG = 4, DOUBLE = 5,
            FLOAT = 6, SHORT = 7, BYTE = 8, BYTES = 9, LIST = 10, MAP = 11, RECORD = 12;

    public byte[] ConvertObjectToBytes(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes));
        write(out, o);
        out.close();
        return bytes.toByteArray();
    }

    public Object ConvertBytesToObject(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(data)));
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    private void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObject();
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) o);
        } else if (o instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) o);
        } else if (o instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) o);
        } else if (o instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) o).length);
            out.write((byte[]) o);
        } else if (o instanceof java.util.List) {
            java.util.List<?> list = (java.util.List<?>) o;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list)
                write(out, item);
        } else if (o instanceof java.util.Map) {
            java.util.Map<?, ?> map = (java.util.Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (java.util.Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (isRecord(o.getClass())) {
            out.writeByte(RECORD);
            writeString(out, o.getClass().getName());
            java.util.List<Field> fields = recordFields(o.getClass());
            out.writeInt(fields.size());
            for (Field f : fields) {
                writeString(out, f.getName());
                try {
                    write(out, f.get(o));
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }
        } else {
            throw new IllegalArgumentException("Type not supported: " + o.getClass().getName());
        }
    }

    private Object read(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case NULL:
                return null;
            case STRING:
                return readString(in);
            case BOOLEAN:
                return in.readBoolean();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case FLOAT:
                return in.readFloat();
            case SHORT:
                return in.readShort();
            case BYTE:
                return in.readByte();
            case BYTES:
                return readBytes(in);
            case LIST: {
                int n = readLength(in);
                ArrayList<Object> list = new ArrayList<Object>();
                for (int i = 0; i < n; i++)
                    list.add(read(in));
                return list;
            }
            case MAP: {
                int n = readLength(in);
                LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
                for (int i = 0; i < n; i++) {
                    Object key = read(in);
                    map.put(key, read(in));
                }
                return map;
            }
            case RECORD:
                return readRecord(in);
            default:
                throw new IOException("Unknown type tag: " + type);
        }
    }

    private Object readRecord(DataInputStream in) throws IOException {
        String name = readString(in);
        Class<?> c = findClass(name);
        if (!isRecord(c))
            throw new IOException("Not a record type: " + name);
        try {
            Object o = c.getConstructor().newInstance();
            int n = readLength(in);
            for (int i = 0; i < n; i++) {
                String fieldName = readString(in);
                Object value = read(in);
                for (Field f : recordFields(c)) {
                    if (f.getName().equals(fieldName))
                        f.set(o, value);
                }
            }
            return o;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IOException("Cannot rebuild " + name, e);
        }
    }

    private Class<?> findClass(String name) throws IOException {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        if (context != null) {
            try {
                return Class.forName(name, false, context);
            } catch (ClassNotFoundException e) {
                // falls back to this class's loader
            }
        }
        try {
            return Class.forName(name, false, B4XSerializator.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IOException("Unknown record type: " + name, e);
        }
    }

    /** A record is a public static nested class with a public no-arg constructor. */
    private static boolean isRecord(Class<?> c) {
        int m = c.getModifiers();
        if (c.getDeclaringClass() == null || !Modifier.isPublic(m) || !Modifier.isStatic(m)
                || Modifier.isAbstract(m))
            return false;
        for (Constructor<?> k : c.getConstructors()) {
            if (k.getParameterTypes().length == 0)
                return true;
        }
        return false;
    }

    private static java.util.List<Field> recordFields(Class<?> c) {
        ArrayList<Field> fields = new ArrayList<Field>();
        for (Field f : c.getFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isFinal(m))
                fields.add(f);
        }
        return fields;
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] b = new byte[readLength(in)];
        in.readFully(b);
        return b;
    }

    private static int readLength(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0)
            throw new IOException("Bad length: " + n);
        return n;
    }
}
