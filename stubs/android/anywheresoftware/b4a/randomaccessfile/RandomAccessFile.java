// Stand-in for the B4A runtime's RandomAccessFile: reads and writes a file at given positions, and
// stores B4X objects (strings, numbers, booleans, byte arrays and the app's own types, i.e. classes
// with public fields) as a length-prefixed record in this stand-in's own format.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;
	/** Where the last read or write ended. */
	public long CurrentPosition;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new File(dir, fileName), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	public long getSize() throws IOException {
		return file.length();
	}

	/** Reads up to length bytes at position into buffer[offset..]; returns the count read. */
	public int ReadBytes(byte[] buffer, int offset, int length, long position) throws IOException {
		file.seek(position);
		int n = 0;
		while (n < length) {
			int r = file.read(buffer, offset + n, length - n);
			if (r < 0)
				break;
			n += r;
		}
		CurrentPosition = position + n;
		return n;
	}

	public void WriteB4XObject(Object o, long position) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		write(new DataOutputStream(bytes), o);
		file.seek(position);
		file.writeInt(bytes.size());
		file.write(bytes.toByteArray());
		CurrentPosition = file.getFilePointer();
	}

	public Object ReadB4XObject(long position) throws Exception {
		file.seek(position);
		byte[] data = new byte[file.readInt()];
		file.readFully(data);
		CurrentPosition = file.getFilePointer();
		return read(new DataInputStream(new ByteArrayInputStream(data)));
	}

	public void Close() throws IOException {
		file.close();
	}

	private static void write(DataOutputStream out, Object o) throws Exception {
		if (o == null) {
			out.writeByte(0);
		} else if (o instanceof String) {
			out.writeByte(1);
			out.writeUTF((String) o);
		} else if (o instanceof Integer) {
			out.writeByte(2);
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte(3);
			out.writeLong((Long) o);
		} else if (o instanceof Double) {
			out.writeByte(4);
			out.writeDouble((Double) o);
		} else if (o instanceof Float) {
			out.writeByte(5);
			out.writeFloat((Float) o);
		} else if (o instanceof Boolean) {
			out.writeByte(6);
			out.writeBoolean((Boolean) o);
		} else if (o instanceof byte[]) {
			out.writeByte(7);
			out.writeInt(((byte[]) o).length);
			out.write((byte[]) o);
		} else {
			// Any other object is stored as its class name plus its public instance fields, and
			// that includes a java.util List or Map. A class with no public fields, such as
			// ArrayList or LinkedHashMap, is therefore read back as an empty new instance. B4A's
			// own WriteB4XObject stores the items of Lists and Maps.
			ArrayList<Field> fields = fields(o.getClass());
			out.writeByte(8);
			out.writeUTF(o.getClass().getName());
			out.writeInt(fields.size());
			for (Field f : fields) {
				out.writeUTF(f.getName());
				write(out, f.get(o));
			}
		}
	}

	private static Object read(DataInputStream in) throws Exception {
		switch (in.readByte()) {
			case 0: return null;
			case 1: return in.readUTF();
			case 2: return in.readInt();
			case 3: return in.readLong();
			case 4: return in.readDouble();
			case 5: return in.readFloat();
			case 6: return in.readBoolean();
			case 7: {
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				return b;
			}
			case 8: {
				Class<?> c = Class.forName(in.readUTF());
				Object o = c.getDeclaredConstructor().newInstance();
				for (int n = in.readInt(); n > 0; n--)
					c.getField(in.readUTF()).set(o, read(in));
				return o;
			}
			default: throw new IOException("Not a B4X object.");
		}
	}

	private static ArrayList<Field> fields(Class<?> c) {
		ArrayList<Field> out = new ArrayList<Field>();
		for (Field f : c.getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				out.add(f);
		return out;
	}
}
